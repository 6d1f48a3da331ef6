// Stand-in for Firebase Realtime Database's Query over the in-memory tree (see FirebaseDatabase).
// Children always come in key order; a query keeps the children after startAfter and before
// endBefore, then the last limitToLast of them.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final Integer limitLast;
    private final String startAfter;
    private final String endBefore;

    Query(FirebaseDatabase database, List<String> path) {
        this(database, path, null, null, null);
    }

    private Query(FirebaseDatabase database, List<String> path, Integer limitLast, String startAfter, String endBefore) {
        this.database = database;
        this.path = path;
        this.limitLast = limitLast;
        this.startAfter = startAfter;
        this.endBefore = endBefore;
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) keys.add(key);
        }
        return keys;
    }

    public Query orderByKey() {
        return new Query(database, path, limitLast, startAfter, endBefore);
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, limit, startAfter, endBefore);
    }

    public Query startAfter(String key) {
        return new Query(database, path, limitLast, key, endBefore);
    }

    public Query endBefore(String key) {
        return new Query(database, path, limitLast, startAfter, key);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.addValueListener(this, listener, true);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addValueListener(this, listener, false);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.remove(listener);
    }

    /** The data this query sees now. */
    Object view() {
        Object node = database.get(path);
        if (limitLast == null && startAfter == null && endBefore == null) return node;
        if (!(node instanceof Map)) return null;
        TreeMap<String, Object> children = new TreeMap<>(FirebaseDatabase.asMap(node));
        if (startAfter != null) children = new TreeMap<>(children.tailMap(startAfter, false));
        if (endBefore != null) children = new TreeMap<>(children.headMap(endBefore, false));
        while (limitLast != null && children.size() > limitLast) children.pollFirstEntry();
        return children.isEmpty() ? null : children;
    }
}
