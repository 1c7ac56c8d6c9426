/*
 * Finishes DynamicListActivity when the bound view is clicked, which returns the user to the
 * screen beneath it in the back stack.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

class DynamicListBackClickListener implements View.OnClickListener {

    private final DynamicListActivity activity;

    DynamicListBackClickListener(DynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
