/*
 * Keeps at most one group of the merchant expandable list open. Expanding a group collapses every
 * other group and then clears the adapter's child loading state.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.ExpandableListView;

class ExclusiveGroupExpandListener implements
        ExpandableListView.OnGroupExpandListener {

    final MerchantThreeActivity activity;

    ExclusiveGroupExpandListener(MerchantThreeActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onGroupExpand(int groupPosition) {
        int groupCount = activity.expandableListView.getExpandableListAdapter()
                .getGroupCount();
        // With 3 groups and group 1 expanded, groups 0 and 2 are collapsed and group 1 is skipped.
        for (int i = 0; i < groupCount; i++) {
            if (groupPosition != i) {
                activity.expandableListView.collapseGroup(i);
            }
        }
        // This runs after the collapse loop, so the adapter's child load is cancelled and its
        // child paging reset once only the new group is open.
        activity.adapter.cancelChildLoad();
        activity.adapter.resetChildPage();
    }
}
