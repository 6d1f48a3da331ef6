// Stand-in for FirebaseUI's FirebaseRecyclerAdapter (FirebaseUI needs the real Firebase, which can't
// be had): a RecyclerView adapter over the children of a query of the in-memory database (see
// FirebaseDatabase). From startListening until stopListening it follows the query's child events,
// keeps the children in the query's order and tells the RecyclerView of each insert, change and
// removal; stopListening empties it. Each child is parsed into its model when it is bound.
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirebaseRecyclerOptions<T> options;
    private final List<DataSnapshot> snapshots = new ArrayList<>();
    private ChildEventListener listener;

    public FirebaseRecyclerAdapter(FirebaseRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        if (listener != null) return;
        listener = new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                int index = previousChildName == null ? 0 : indexOf(previousChildName) + 1;
                snapshots.add(index, snapshot);
                notifyItemInserted(index);
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                int index = indexOf(snapshot.getKey());
                snapshots.set(index, snapshot);
                notifyItemChanged(index);
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                int index = indexOf(snapshot.getKey());
                snapshots.remove(index);
                notifyItemRemoved(index);
            }

            // Moves are ignored here, whereas FirebaseUI's adapter moves the item and calls
            // notifyItemMoved.
            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                // children stay in key order, so none ever moves
            }

            // Cancellation is ignored here; FirebaseUI's adapter passes the DatabaseError to its
            // onError method.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        };
        options.query.addChildEventListener(listener);
    }

    public void stopListening() {
        if (listener == null) return;
        options.query.removeEventListener(listener);
        listener = null;
        snapshots.clear();
        notifyDataSetChanged();
    }

    private int indexOf(String key) {
        for (int i = 0; i < snapshots.size(); i++) {
            if (snapshots.get(i).getKey().equals(key)) return i;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return snapshots.size();
    }

    /** The database reference of the child shown at this position. */
    public DatabaseReference getRef(int position) {
        return snapshots.get(position).getRef();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, options.parser.parseSnapshot(snapshots.get(position)));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);
}
