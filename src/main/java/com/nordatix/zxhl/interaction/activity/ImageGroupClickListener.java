/*
 * Opens ImageScaleActivity for the current image page, passing activity.homeItem and the
 * TitleContent at currentPosition. ImageGroupPageListener keeps currentPosition up to date, so
 * contents must hold an entry at that index when the click arrives.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;

import com.nordatix.scale.ImageScaleActivity;

import java.io.Serializable;

class ImageGroupClickListener implements View.OnClickListener {

    private final ImageGroupActivity activity;

    ImageGroupClickListener(ImageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ImageScaleActivity.class);

        intent.putExtra("home_item", activity.homeItem);

        intent.putExtra("titleContent",
                (Serializable) activity.contents.get(activity.currentPosition));

        activity.startActivity(intent);

    }
}
