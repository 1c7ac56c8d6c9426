/*
 * Lets the user leave the banner screen early: each tap passes the banner activity to
 * CommonUtils.openMainActivity.
 */
package com.nordatix.zxhl.interaction.activity;

import android.view.View;

import com.nordatix.util.CommonUtils;

class BannerSkipClickListener implements View.OnClickListener {

    private final BannerActivity activity;

    BannerSkipClickListener(BannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.openMainActivity(this.activity);
    }

}
