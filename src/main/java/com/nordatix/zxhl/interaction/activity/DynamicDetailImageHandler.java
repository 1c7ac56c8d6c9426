/*
 * Opens the full-screen image viewer when it receives message 101. The message's obj is turned
 * into a string and passed to ImageScaleActivity as a one-entry URL list, with the HTTP resource
 * type. Other message codes, and a 101 with a null obj, do nothing.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nordatix.scale.ImageScaleActivity;
import com.nordatix.scale.resource.ResourceType;

import java.util.ArrayList;

class DynamicDetailImageHandler extends Handler {

    private final DynamicDetailActivity activity;

    DynamicDetailImageHandler(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 101:
            if (msg.obj != null) {
                // A list is passed even for a single image, using an ArrayList so it can go into
                // putExtra as a Serializable.
                ArrayList<Object> urls = new ArrayList<Object>();
                urls.add(msg.obj.toString());
                Intent intent = new Intent(activity,
                        ImageScaleActivity.class);

                // The resource type is sent as its enum ordinal, so the receiver must map the int
                // back using the same enum order.
                intent.putExtra("resource_type", ResourceType.RES_HTTP.ordinal());
                intent.putExtra("resource_data", urls);

                activity.startActivity(intent);

            }

            break;


        default:

            break;
        }
    }

}
