package com.pririlin.treeview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds a tree of node ids in memory, with each node's fold state.
 */
public class TreeStateManager<T> {

    /**
     * One node: its depth, whether it is unfolded, and its children in the order added.
     */
    public static final class Node<T> {
        final int level;
        boolean expanded = true;
        final List<T> children = new ArrayList<T>();

        Node(int level) {
            this.level = level;
        }
    }

    private final Map<T, Node<T>> nodes = new HashMap<T, Node<T>>();
    private final List<T> roots = new ArrayList<T>();

    /**
     * Adds child under parent, after its earlier children; a null parent adds a top-level node.
     */
    public void addChild(T parent, T child) {
        if (parent == null) {
            roots.add(child);
            nodes.put(child, new Node<T>(0));
        } else {
            Node<T> parentNode = findNode(parent);
            parentNode.children.add(child);
            nodes.put(child, new Node<T>(parentNode.level + 1));
        }
    }

    /**
     * Returns the node held under id, or null when there is none.
     */
    public Node<T> findNode(T id) {
        return nodes.get(id);
    }

    public TreeNodeInfo<T> getNodeInfo(T id) {
        Node<T> node = findNode(id);
        return new TreeNodeInfo<T>(id, node.level, !node.children.isEmpty());
    }

    /**
     * Folds an unfolded node and unfolds a folded one.
     */
    public void toggle(T id) {
        Node<T> node = findNode(id);
        node.expanded = !node.expanded;
    }

    /**
     * The ids shown, in order: each node followed by the children of an unfolded node.
     */
    public List<T> getVisibleList() {
        List<T> visible = new ArrayList<T>();
        addVisible(roots, visible);
        return visible;
    }

    private void addVisible(List<T> ids, List<T> visible) {
        for (T id : ids) {
            visible.add(id);
            Node<T> node = nodes.get(id);
            if (node.expanded) {
                addVisible(node.children, visible);
            }
        }
    }
}
