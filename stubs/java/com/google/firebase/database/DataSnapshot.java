// Stand-in for Firebase Realtime Database's DataSnapshot: the data at a path of the in-memory tree
// when it was read (see FirebaseDatabase). getValue(Class) fills a class with a no-argument
// constructor from a node's keys: by a public setter, a public field, or a field that has a
// public getter, leaving out members marked @Exclude and keys that match none.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : Query.split(path)) {
            node = node instanceof Map ? FirebaseDatabase.asMap(node).get(key) : null;
        }
        return new DataSnapshot(ref.child(path), node);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            // Children follow the map's iteration order; Firebase returns them ordered by
            // priority, then by key.
            for (Map.Entry<String, Object> entry : FirebaseDatabase.asMap(value).entrySet()) {
                children.add(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return value != null;
    }

    public boolean hasChildren() {
        return value instanceof Map;
    }

    public boolean hasChild(String path) {
        return child(path).exists();
    }

    /** A String, Long, Double, Boolean, or a Map of those, or null where nothing is stored. */
    public Object getValue() {
        // Never gives a List here; Firebase returns a List for a node whose keys look like array
        // indexes.
        return copy(value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        return (T) convert(value, type);
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : FirebaseDatabase.asMap(node).entrySet()) {
            map.put(entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }

    private static Object convert(Object node, Class<?> type) {
        if (node == null) return null;
        if (node instanceof Number) {
            Number number = (Number) node;
            if (type == long.class || type == Long.class) return number.longValue();
            // A long outside the int range is truncated here, where Firebase's mapper throws a
            // DatabaseException.
            if (type == int.class || type == Integer.class) return number.intValue();
            if (type == double.class || type == Double.class) return number.doubleValue();
        }
        if (type == boolean.class) return (Boolean) node;
        if (type.isAssignableFrom(HashMap.class)) return copy(node);
        if (type.isInstance(node) || !(node instanceof Map)) return type.cast(node);
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Map.Entry<String, Object> entry : FirebaseDatabase.asMap(node).entrySet()) {
                setProperty(object, entry.getKey(), entry.getValue());
            }
            return object;
        } catch (ReflectiveOperationException e) {
            // Failures come out here as IllegalStateException, or as ClassCastException from the
            // cast above; Firebase's mapper throws DatabaseException.
            throw new IllegalStateException("Cannot map " + type.getName() + " from " + node, e);
        }
    }

    private static void setProperty(Object object, String key, Object node) throws ReflectiveOperationException {
        Class<?> type = object.getClass();
        // Keys match member names only; @PropertyName, which Firebase's mapper honors, has no
        // effect here.
        String name = Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : type.getMethods()) {
            if (method.getName().equals("set" + name) && method.getParameterCount() == 1) {
                if (method.isAnnotationPresent(Exclude.class)) return;
                method.invoke(object, convert(node, method.getParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Field field;
            try {
                field = c.getDeclaredField(key);
            } catch (NoSuchFieldException e) {
                continue;
            }
            if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Exclude.class)) return;
            if (!Modifier.isPublic(field.getModifiers())) {
                Method getter = getter(type, name);
                if (getter == null || getter.isAnnotationPresent(Exclude.class)) return;
                field.setAccessible(true);
            }
            field.set(object, convert(node, field.getType()));
            return;
        }
    }

    private static Method getter(Class<?> type, String name) {
        for (String prefix : new String[] {"get", "is"}) {
            try {
                return type.getMethod(prefix + name);
            } catch (NoSuchMethodException ignored) {
                // try the next form
            }
        }
        return null;
    }
}
