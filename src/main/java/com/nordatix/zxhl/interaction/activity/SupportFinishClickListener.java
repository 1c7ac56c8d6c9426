/*
 * Closes the support screen when the bound view is tapped, by finishing the activity given at
 * construction.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

class SupportFinishClickListener implements View.OnClickListener {

    private final SupportActivity activity;

    SupportFinishClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 返回上一级页面
        this.activity.finish();
    }

}
