/*
 * Gives each row of the tree list its background and its description view. The node whose id is 0
 * gets one fixed colour and every other node gets another. The description layout comes from
 * FavListAdapter and is returned as it is.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.pririlin.treeview.TreeNodeInfo;
import com.pririlin.treeview.TreeStateManager;

import java.util.Set;

final class ColorTreeAdapter extends FavListAdapter {
    public ColorTreeAdapter(final MainActivity activity, final Set<Long> selectedIds,
                            final TreeStateManager<Long> treeStateManager) {
        super(activity, selectedIds, treeStateManager);
    }



    @Override
    public Drawable getBackgroundDrawable(final TreeNodeInfo<Long> node) {
    	System.out.println("ID"+String.valueOf(node.id));
    	// The Long id is narrowed to int before the switch, so only its low 32 bits decide the
    	// case. For example, an id of 4294967296 also lands on case 0.
    	switch (node.id.intValue()) {
            case 0:
                // A new drawable is made on every call, so no two rows share one instance.
                return new ColorDrawable(Color.parseColor("#CBCBCB"));
            default:
                return new ColorDrawable(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public LinearLayout bindDescription(final View nodeView, final TreeNodeInfo<Long> element) {
    	final LinearLayout layout = super.bindDescription(nodeView, element);
        
        layout.findViewById(R.id.demo_list_item_description);
        
        return layout;
    }
}
