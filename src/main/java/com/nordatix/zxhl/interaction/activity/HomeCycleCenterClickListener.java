/*
 * Opens CenterActivity from the cycle home screen. FLAG_ACTIVITY_CLEAR_TOP clears any activities
 * above an existing CenterActivity in the task, so repeated taps do not stack up copies.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;

class HomeCycleCenterClickListener implements View.OnClickListener {

    private final HomeCycleActivity activity;

    HomeCycleCenterClickListener(HomeCycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CenterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
