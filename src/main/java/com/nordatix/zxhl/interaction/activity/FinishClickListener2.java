package com.nordatix.zxhl.interaction.activity;

import android.view.View;

/**
 * Tapping closes the SupportActivity this listener was built with.
 */
class FinishClickListener2 implements View.OnClickListener {

    private final SupportActivity activity;

    FinishClickListener2(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 返回上一级页面
        this.activity.finish();
    }

}
