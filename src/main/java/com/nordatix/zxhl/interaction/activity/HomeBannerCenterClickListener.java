/*
 * Opens CenterActivity from the banner home screen. FLAG_ACTIVITY_CLEAR_TOP clears any activities
 * above an existing CenterActivity in the task, so repeated taps do not stack up copies.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;

class HomeBannerCenterClickListener implements View.OnClickListener {

    private final HomeBannerActivity activity;

    HomeBannerCenterClickListener(HomeBannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CenterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
