// Stand-in for Firebase Realtime Database (a server): a small working in-memory database, one tree
// per process. Nodes are sorted maps (children in key order), leaves are String, Long, Double or
// Boolean; a write of null or of an empty map removes the node. Each write replaces the changed
// maps along its path, so a snapshot keeps the data it was taken with. After each write every
// listener whose view changed is told; callbacks run on the main thread's Looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static FirebaseDatabase instance;

    private final List<Registration> registrations = new ArrayList<>();
    private final Random random = new Random();
    private Object root;
    private long lastPushTime;
    private long pushSequence;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** A key of 8 characters of the time and 12 of a sequence, sorting in creation order. */
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            pushSequence++;
        } else {
            lastPushTime = now;
            pushSequence = random.nextLong() >>> 24;
        }
        return encode(now, 8) + encode(pushSequence, 12);
    }

    private static String encode(long value, int length) {
        char[] chars = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (value & 63));
            value >>>= 6;
        }
        return new String(chars);
    }

    /** Writes each path's value in one step, then tells the listeners. */
    synchronized void write(Map<List<String>, Object> values) {
        long now = System.currentTimeMillis();
        for (Map.Entry<List<String>, Object> entry : values.entrySet()) {
            root = with(root, entry.getKey(), 0, normalize(entry.getValue(), now));
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.update();
        }
    }

    private static Object with(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) return value;
        TreeMap<String, Object> copy = node instanceof Map ? new TreeMap<>(asMap(node)) : new TreeMap<>();
        String key = path.get(index);
        Object child = with(copy.get(key), path, index + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object node) {
        return (Map<String, Object>) node;
    }

    private static Object normalize(Object value, long now) {
        if (ServerValue.TIMESTAMP.equals(value)) return now;
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue(), now);
                if (child != null) map.put(String.valueOf(entry.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection) {
            TreeMap<String, Object> map = new TreeMap<>();
            int i = 0;
            for (Object item : (Collection<?>) value) map.put(String.valueOf(i++), item);
            return normalize(map, now);
        }
        if (value instanceof Float || value instanceof Double) return ((Number) value).doubleValue();
        if (value instanceof Number) return ((Number) value).longValue();
        return value;
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? asMap(node).get(key) : null;
        }
        return node;
    }

    synchronized void addValueListener(Query query, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(query, listener, null, once);
        Object view = query.view();
        registration.last = view;
        if (!once) registrations.add(registration);
        post(registration, () -> listener.onDataChange(new DataSnapshot(query.getRef(), view)));
    }

    synchronized void addChildListener(Query query, ChildEventListener listener) {
        Registration registration = new Registration(query, null, listener, false);
        registrations.add(registration);
        registration.update();
    }

    synchronized void remove(Object listener) {
        registrations.removeIf(registration -> registration.valueListener == listener || registration.childListener == listener);
    }

    private synchronized boolean isRegistered(Registration registration) {
        return registrations.contains(registration);
    }

    /** Runs the callback on the main thread unless the listener has been removed by then. */
    private void post(Registration registration, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registration.once || isRegistered(registration)) callback.run();
        });
    }

    /** One listener on one query, with the view it was last told of. */
    private class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        Object last;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }

        void update() {
            Object view = query.view();
            if (valueListener != null) {
                if (!Objects.equals(view, last)) {
                    last = view;
                    post(this, () -> valueListener.onDataChange(new DataSnapshot(query.getRef(), view)));
                }
                return;
            }
            Map<String, Object> before = last instanceof Map ? asMap(last) : new TreeMap<>();
            Map<String, Object> after = view instanceof Map ? asMap(view) : new TreeMap<>();
            last = view;
            DatabaseReference ref = query.getRef();
            for (Map.Entry<String, Object> entry : before.entrySet()) {
                if (!after.containsKey(entry.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
                    post(this, () -> childListener.onChildRemoved(snapshot));
                }
            }
            String previous = null;
            for (Map.Entry<String, Object> entry : after.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
                String previousKey = previous;
                if (!before.containsKey(entry.getKey())) {
                    post(this, () -> childListener.onChildAdded(snapshot, previousKey));
                } else if (!before.get(entry.getKey()).equals(entry.getValue())) {
                    post(this, () -> childListener.onChildChanged(snapshot, previousKey));
                }
                previous = entry.getKey();
            }
        }
    }
}
