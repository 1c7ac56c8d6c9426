/*
 * Runs on the thread whose looper it was created on and receives banner download progress as
 * message 900. Each report records the reported size and the reporting downloader on
 * BannerActivity. When the pending queue has drained, the cached list is cleared and the stored
 * banner URLs and date are overwritten with the activity's current values.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Handler;
import android.os.Message;

import com.sunny.app.R;
import com.nordatix.download.ImageDownloader;
import com.nordatix.util.LogUtil;

/**
 * Tracks banner downloads. Once NordatixApplication.pendingBannerUrls is empty, it stores the banner URLs
 * and date.
 */
class BannerHandler extends Handler {

    private final BannerActivity activity;

    BannerHandler(BannerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 900: {
                this.activity.downloadedSize =
                        msg.getData().getInt("size");
                this.activity.reportingDownloader = (ImageDownloader) msg.obj;
                // A report counts as finished only when its size equals the downloader's total;
                // then the head of pendingBannerUrls is removed, not the reporter's own URL, so
                // completions are matched to the queue by order.
                if (this.activity.downloadedSize == this.activity.reportingDownloader.getSize()) {
                    NordatixApplication.pendingBannerUrls.remove(0);
                }
                if (NordatixApplication.pendingBannerUrls.size() == 0) {
                    // 清除列表
                    NordatixApplication.cachedList.clear();
                    this.activity.prefs.clearBannerUrls();
                    this.activity.prefs.saveBannerUrls(this.activity.imageUrls);
                    this.activity.prefs.clearBannerDate();
                    this.activity.prefs.saveBannerDate(this.activity.bannerDate);

                    LogUtil.error(this.activity.TAG,
                            this.activity.getString(R.string.banner_finish));
                }
                break;
            }

            default:
                break;
        }
    }

}
