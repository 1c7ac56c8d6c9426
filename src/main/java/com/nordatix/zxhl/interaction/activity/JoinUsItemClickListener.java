/*
 * Opens JoinUsDetailActivity for the tapped job row. It passes a four-element array under
 * "helder_title", built from the row's map in activity.jobs, in this order: job name, headcount
 * text, date text, detail URL. position indexes jobs directly, so jobs must line up with the
 * adapter rows.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class JoinUsItemClickListener implements AdapterView.OnItemClickListener {

    private final JoinUsActivity activity;

    JoinUsItemClickListener(JoinUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Intent intent = new Intent(activity,
                JoinUsDetailActivity.class);
        // The map keys read here must match those written by JoinUsLoadCallback.
        Map<String, String> data = (Map<String, String>) activity.jobs.get(position);
        String[] details = { data.get("jobname"), data.get("jobnum"),
                data.get("jobdata"), data.get("jobDetail") };
        intent.putExtra("helder_title", details);
        activity.startActivity(intent);
    }
}
