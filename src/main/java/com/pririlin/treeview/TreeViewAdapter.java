package com.pririlin.treeview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter over the visible nodes of a TreeStateManager. Each row's tag is its node id, and
 * rows are indented by their depth.
 */
public abstract class TreeViewAdapter<T> extends BaseAdapter {

    private static final int INDENT_PER_LEVEL = 40;

    protected final Activity activity;
    protected final TreeStateManager<T> treeStateManager;

    public TreeViewAdapter(Activity activity, TreeStateManager<T> treeStateManager) {
        this.activity = activity;
        this.treeStateManager = treeStateManager;
    }

    public abstract View getNewChildView(TreeNodeInfo<T> treeNodeInfo);

    public abstract View updateView(View view, TreeNodeInfo<T> treeNodeInfo);

    /**
     * The row background; none by default.
     */
    public Drawable getBackgroundDrawable(TreeNodeInfo<T> treeNodeInfo) {
        return null;
    }

    public T getTreeId(int position) {
        return treeStateManager.getVisibleList().get(position);
    }

    @Override
    public int getCount() {
        return treeStateManager.getVisibleList().size();
    }

    @Override
    public Object getItem(int position) {
        return getTreeId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeNodeInfo<T> nodeInfo = treeStateManager.getNodeInfo(getTreeId(position));
        View view = convertView == null ? getNewChildView(nodeInfo) : updateView(convertView, nodeInfo);
        view.setTag(nodeInfo.id);
        view.setBackgroundDrawable(getBackgroundDrawable(nodeInfo));
        view.setPadding(nodeInfo.level * INDENT_PER_LEVEL, view.getPaddingTop(),
                view.getPaddingRight(), view.getPaddingBottom());
        return view;
    }

    /**
     * Folds or unfolds a node that has children; id is the row's node id.
     */
    @SuppressWarnings("unchecked")
    public void handleItemClick(View view, Object id) {
        T nodeId = (T) id;
        if (treeStateManager.getNodeInfo(nodeId).hasChildren) {
            treeStateManager.toggle(nodeId);
            notifyDataSetChanged();
        }
    }
}
