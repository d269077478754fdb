package com.pririlin.treeview;

/**
 * What the adapter needs to draw one visible node: its id, whether it has children and how deep
 * it stands.
 */
public final class TreeNodeInfo<T> {
    public final T id;
    public final int level;
    public final boolean hasChildren;

    public TreeNodeInfo(T id, int level, boolean hasChildren) {
        this.id = id;
        this.level = level;
        this.hasChildren = hasChildren;
    }
}
