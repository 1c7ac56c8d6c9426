package com.nordatix.zxhl.interaction.activity;

import android.view.View;

import com.nordatix.util.CommonUtils;

class BannerCacheClearListener implements View.OnClickListener {

    private final BannerActivity activity;

    BannerCacheClearListener(BannerActivity activity) {
        this.activity = activity;
    }

    /**
     * Tapping hands the BannerActivity to CommonUtils.openMainActivity.
     */
    @Override
    public void onClick(View v) {
        CommonUtils.openMainActivity(this.activity);
    }

}
