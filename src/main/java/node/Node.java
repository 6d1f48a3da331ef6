package node;

import java.util.Collections;
import java.util.Map;

/**
 * A snapshot of one location: a leaf value, or children by key.
 */
public final class Node {
    /**
     * One shared node for every absent child: it has a null value and no children.
     */
    public static final Node EMPTY = new Node(null, Collections.emptyMap());

    private final Object value;
    private final Map<ChildKey, Node> children;

    public Node(Object value, Map<ChildKey, Node> children) {
        this.value = value;
        this.children = children;
    }

    /**
     * A child that is not there is the empty node.
     */
    public Node getImmediateChild(ChildKey childKey) {
        // Returns EMPTY rather than null, so callers can walk down missing paths without null
        // checks.
        return this.children.getOrDefault(childKey, EMPTY);
    }
}
