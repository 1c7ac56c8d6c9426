/*
 * Opens an image viewer from messages sent to the web screen: message 101 carrying a non-null
 * object starts ImageScaleActivity with that object's text as the only path, marked as an HTTP
 * resource.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nordatix.scale.ImageScaleActivity;
import com.nordatix.scale.resource.ResourceType;

import java.util.ArrayList;

class WebMessageHandler extends Handler {

    private final WebActivity activity;

    WebMessageHandler(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 101: {
                if (msg.obj != null) {
                    ArrayList<String> paths = new ArrayList<String>();
                    paths.add(msg.obj.toString());
                    Intent intent = new Intent(this.activity, ImageScaleActivity.class);
                    // The resource type travels as the enum's ordinal, an int, and the paths as a
                    // one-element ArrayList under resource_data.
                    intent.putExtra("resource_type",
                            ResourceType.RES_HTTP.ordinal());
                    intent.putExtra("resource_data", paths);
                    this.activity.startActivity(intent);
                }
                break;
            }

            default:
                break;
        }
    }

}
