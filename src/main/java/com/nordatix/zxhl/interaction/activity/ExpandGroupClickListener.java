/*
 * Makes the expandable list act like an accordion, with at most one group open at a time. The open
 * group is tracked in the activity's selectedGroup, where -1 means no group is open.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandGroupClickListener implements ExpandableListView.OnGroupClickListener {

    private final ExpandListViewActivity activity;

    ExpandGroupClickListener(ExpandListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
            int groupPosition, long id) {

        // 展开被选的group.
        if (activity.selectedGroup == -1) {
            // With nothing open, the clicked group is expanded and scrolled to the top.
            activity.expandList.expandGroup(groupPosition);
            // 设置被选中的group置于顶端
            activity.expandList.setSelectedGroup(groupPosition);
            activity.selectedGroup = groupPosition;
        }
        // 收缩已经展开的Group.
        else if (activity.selectedGroup == groupPosition) {
            activity.expandList.collapseGroup(activity.selectedGroup);
            activity.selectedGroup = -1;
        } else {
            // Switching groups: for example, if group 2 is open and group 5 is clicked, group 2
            // collapses, group 5 expands and moves to the top, and selectedGroup becomes 5.
            activity.expandList.collapseGroup(activity.selectedGroup);
            activity.expandList.expandGroup(groupPosition);
            activity.expandList.setSelectedGroup(groupPosition);
            activity.selectedGroup = groupPosition;
        }
        // Returning true consumes the click, so the list's default toggle does not also run and
        // undo these calls.
        return true;
    }
}
