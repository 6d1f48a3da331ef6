// Stand-in for FirebaseUI's SnapshotParser (FirebaseUI needs the real Firebase, which can't be had):
// turns one child of a query of the in-memory database (see FirebaseDatabase) into a model.
package com.firebase.ui.database;

import com.google.firebase.database.DataSnapshot;

public interface SnapshotParser<T> {
    T parseSnapshot(DataSnapshot snapshot);
}
