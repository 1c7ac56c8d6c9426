/*
 * Closes the appointment main screen when its view is tapped, by finishing the activity passed in
 * at construction.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

class AppointBackClickListener implements View.OnClickListener {

    private final AppointMainActivity activity;

    AppointBackClickListener(AppointMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 返回上一级页面
        this.activity.finish();
    }

}
