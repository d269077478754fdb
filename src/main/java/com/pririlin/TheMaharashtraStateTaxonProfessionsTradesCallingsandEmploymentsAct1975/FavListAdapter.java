/*
 * Shows the Act's sections as a tree whose nodes are keyed by Long ids, binding each row's text
 * and checkbox and opening a detail screen for leaf rows. getNewChildView inflates a fresh row and
 * updateView rebinds a reused one, both through bindDescription, which picks the title from the
 * node id and sets the checkbox from selectedIds. The checkbox listener writes back into that same
 * set, which the caller passes in and which is kept by reference, so ticks made here are seen by
 * the caller. Clicks on parent rows go to the base adapter, while clicks on leaf rows start
 * ShowCompaniesAct with the row's tag as the CaseID extra.
 */
package com.pririlin.TheMaharashtraStateTaxonProfessionsTradesCallingsandEmploymentsAct1975;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririlin.treeview.TreeNodeInfo;
import com.pririlin.treeview.TreeStateManager;
import com.pririlin.treeview.TreeViewAdapter;

import java.util.Set;

class FavListAdapter extends TreeViewAdapter<Long> {

    /**
     * Every row's checkbox shares this listener, which reads the node id from the checkbox tag at
     * the moment of the change, so a reused box acts on whichever node it was last bound to.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton view, boolean checked) {
            Long id = (Long) view.getTag();
            if (checked)
                selectedIds.add(id);
            else
                selectedIds.remove(id);
        }
    };
    /**
     * Ids of ticked leaf nodes; this is the same Set object the caller supplied, and the listener
     * above changes it in place.
     */
    final Set<Long> selectedIds;

    public FavListAdapter(MainActivity activity, Set<Long> selectedIds,
                          TreeStateManager<Long> treeStateManager) {
        super(activity, treeStateManager);
        this.selectedIds = selectedIds;
    }

    /**
     * Fills a row for one node and returns the same view cast to LinearLayout, so the view must be
     * a LinearLayout holding the description text view and the checkbox.
     */
    public LinearLayout bindDescription(View view,
                                        TreeNodeInfo<Long> node) {
        LinearLayout treeNodeLayout = (LinearLayout) view;
        TextView textView = (TextView) treeNodeLayout
                .findViewById(R.id.demo_list_item_description);

        String text_value = null;
        long id = node.id;
        treeStateManager.findNode(id);
        // The long id is narrowed to int for the switch, and ids outside 0 to 37 match no case, so
        // the text is set to null. Case numbers are list positions, not section numbers: id 8
        // gives section 7A and id 9 gives section 8.
        switch ((int) id) {
            case 0:
                text_value = "The Maharashtra State Tax on Professions, Trades, Callings and Employments Act 1975";
                break;
            case 1:
                text_value = "1 - Short title, extent and commencement ";
                break;
            case 2:
                text_value = "2 - Definitions";
                break;
            case 3:
                text_value = "3 - Levy and charge of tax";

                break;
            case 4:
                text_value = "4 - Employers liability to deduct and pay tax an behalf of employees ";

                break;
            case 5:
                text_value = "5 - Registration and enrolment";

                break;
            case 6:
                text_value = "6 - Returns";

                break;
            case 7:
                text_value = "7 - Assessment and collection of tax ";

                break;
            case 8:
                text_value = "7A - Application of provisions of section 22 of Maharashtra Value Added Tax Act, 2002 and certain Provisions of Rules made thereunder ";
                break;
            case 9:
                text_value = "8 - Payment of Tax ";

                break;
            case 10:
                text_value = "9 - Consequences of failure to deduct or to pay tax";

                break;
            case 11:
                text_value = "10 - Penalty for non-payment of tax";

                break;
            case 12:
                text_value = "10A - Special provision regarding liability to pay tax in certain cases ";

                break;
            case 13:
                text_value = "11 - Recovery of tax, etc";

                break;
            case 14:
                text_value = "11A - Special powers of Profession Tax Authorities for recovery of tax as arrears of land revenue ";

                break;
            case 15:
                text_value = "12 - Authorities for implementation of the Act ";

                break;
            case 16:
                text_value = "12A - Determination of certain disputed questions ";

                break;
            case 17:
                text_value = "13 - Appeal ";

                break;
            case 18:
                text_value = "14 - Revision";

                break;
            case 19:
                text_value = "15 - Rectification of mistakes";

                break;
            case 20:
                text_value = "16 - Accounts";

                break;
            case 21:
                text_value = "17 - Special mode of recovery";

                break;
            case 22:
                text_value = "18 - Production and inspection of accounts and documents and search of premises";

                break;
            case 23:
                text_value = "19 - Refunds of excess payments";

                break;
            case 24:
                text_value = "19A - Interest on amount of refund ";

                break;
            case 25:
                text_value = "19B - Interest on delayed refund ";

                break;
            case 26:
                text_value = "20 - Offences and penalties";

                break;
            case 27:
                text_value = "21 - Offences by companies";

                break;
            case 28:
                text_value = "22 - Power to transfer proceedings";

                break;
            case 29:
                text_value = "23 - Compounding of offences";

                break;
            case 30:
                text_value = "24 - Powers to enforce attendance, etc";

                break;
            case 31:
                text_value = "25 - Bar to proceedings";

                break;
            case 32:
                text_value = "26 - Power to delegate";

                break;
            case 33:
                text_value = "27 - Power to make rules";

                break;
            case 34:
                text_value = "27A - Exemptions ";

                break;
            case 35:
                text_value = "28 - Amendment of certain enactments";

                break;
            case 36:
                text_value = "29 - Grants to local authorities for loss of revenue";

                break;
            case 37:
                text_value = "30 - Establishment of a Fund and utilisation of the Fund for Employment Guarantee Scheme of State Government ";

                break;
        }
        textView.setText(text_value);

        CheckBox box = (CheckBox) treeNodeLayout.findViewById(R.id.demo_list_checkbox);
        // The tag is set before setChecked so that, on a reused box whose listener is still
        // attached, any change event records the current node's id. Because the checked value
        // comes from selectedIds itself, that add or remove leaves the set unchanged.
        box.setTag(node.id);
        box.setChecked(selectedIds.contains(node.id));
        box.setOnCheckedChangeListener(checkedListener);
        // Only leaf nodes show a checkbox, so only leaves can be ticked from the row.
        box.setVisibility(node.hasChildren ? View.GONE : View.VISIBLE);

        return treeNodeLayout;
    }

    // Nodes with children are expanded or collapsed; leaves open ShowCompaniesAct.
    @Override
    public final void handleItemClick(View view, Object nodeId) {
        // nodeId must be the node id as a Long, or the cast throws.
        Long id = (Long) nodeId;

        TreeNodeInfo<Long> nodeInfo = treeStateManager.getNodeInfo(id);

        // Parent rows are passed to the base adapter's click handling, and only leaves open a new
        // screen.
        if (nodeInfo.hasChildren) {
            super.handleItemClick(view, nodeId);
            @SuppressWarnings("unused")
            int position = Integer.parseInt(view.getTag().toString());
        } else {
            @SuppressWarnings("unused")
            int position = Integer.parseInt(view.getTag().toString());

            try {
                Intent intent = new Intent(MainActivity.context, ShowCompaniesAct.class);
                // This lets the start work even if MainActivity.context is not an Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The extra is the string form of the clicked view's tag, not the node id passed
                // into this method.
                String text = view.getTag().toString();
                intent.putExtra("CaseID", text);// passes the ID held in the tag
                MainActivity.context.startActivity(intent);
            } catch (Exception e) {
                // A failure to start the screen is only printed, and the click then has no visible
                // effect.
                e.printStackTrace();
            }

        }
    }

    @Override
    public final View updateView(View view, TreeNodeInfo<Long> nodeInfo) {
        // Rebinds a recycled row, so its text, checkbox tag, checked state and visibility are all
        // reset for the new node.
        return bindDescription(view, nodeInfo);
    }

    @Override
    public final View getNewChildView(TreeNodeInfo<Long> nodeInfo) {
        LayoutInflater treeViewInflater = activity.getLayoutInflater();
        // The row is inflated without a parent, so layout params from the root of the XML are not
        // applied. It is then bound in the same way as a recycled row.
        LinearLayout treeNodeLayout = (LinearLayout) treeViewInflater.inflate(
                R.layout.demo_list_item, null);
        return bindDescription(treeNodeLayout, nodeInfo);
    }

    @Override
    public long getItemId(int position) {
        // Reports the tree id for the position from getTreeId as the list item id, so item ids
        // follow the tree's node ids.
        return getTreeId(position);
    }
}
