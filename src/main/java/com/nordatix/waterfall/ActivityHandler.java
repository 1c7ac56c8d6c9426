/*
 * Main-thread handler for WaterFallActivity. A photo-click message opens ImageScaleActivity over
 * the activity's photoUrls, starting at the clicked item. A start-success message, or any other
 * code, builds the waterfall through initWaterFall.
 */
package com.nordatix.waterfall;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nordatix.scale.ImageScaleActivity;
import com.nordatix.scale.resource.ResourceType;

class ActivityHandler extends Handler {
    final WaterFallActivity activity;

    ActivityHandler(WaterFallActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PHOTO_CLICKED:
                Intent intent = null;
                // In teams mode the intent stays null, so a click only reaches the gc call below.
                // In honors mode with no URLs, the handler returns before that call.
                if (!activity.showTeams) {
                    if (activity.photoUrls != null && activity.photoUrls.size() > 0) {
                        intent = new Intent(activity.getApplicationContext(), ImageScaleActivity.class);
                        intent.putExtra("resource_type", ResourceType.RES_HTTP.ordinal());
                        intent.putExtra("resource_data", activity.photoUrls);
                        // arg1 carries the clicked FlowView's id, which WaterFallActivity sets to
                        // the item's list index.
                        intent.putExtra("display_index", msg.arg1);
                    } else {
                        return;
                    }
                }
                if (intent != null) {
                    activity.startActivity(intent);
                }
                System.gc();
                break;
            case MSG_START_SUCCESS:
                activity.initWaterFall();
                break;
            default:
                activity.initWaterFall();
        }
    }

    static final int MSG_PHOTO_CLICKED = 301;
    static final int MSG_START_SUCCESS = 300;
}
