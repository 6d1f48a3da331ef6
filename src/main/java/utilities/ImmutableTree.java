/*
 * Stores one optional value per path as nested nodes keyed by ChildKey. subtree walks down one key
 * at a time using Path's getFront and popFront. Each node keeps its children map exactly as it was
 * passed in.
 */
package utilities;

import java.util.Collections;
import java.util.Map;

import core.Path;

import node.ChildKey;

/**
 * A tree of values by path, each node with its own value or null.
 */
public final class ImmutableTree<T> {
    private final T value;
    private final Map<ChildKey, ImmutableTree<T>> children;

    public ImmutableTree(T value, Map<ChildKey, ImmutableTree<T>> children) {
        this.value = value;
        this.children = children;
    }

    /**
     * Builds a new empty node on each call.
     */
    public static <T> ImmutableTree<T> emptyInstance() {
        return new ImmutableTree<>(null, Collections.emptyMap());
    }

    public T getValue() {
        return this.value;
    }

    public Map<ChildKey, ImmutableTree<T>> getChildren() {
        return this.children;
    }

    /**
     * True only for a node with no value and no children. A node whose children are all empty
     * trees still counts as non-empty.
     */
    public boolean isEmpty() {
        return this.value == null && this.children.isEmpty();
    }

    /**
     * The tree below relativePath; an empty tree where nothing is stored.
     */
    public ImmutableTree<T> subtree(Path relativePath) {
        if (relativePath.isEmpty()) {
            return this;
        }
        ImmutableTree<T> child = this.children.get(relativePath.getFront());
        // A missing key ends the walk with an empty tree. For example, asking for a/b on a tree
        // that holds only c gives an empty tree rather than null.
        return child == null ? emptyInstance() : child.subtree(relativePath.popFront());
    }
}
