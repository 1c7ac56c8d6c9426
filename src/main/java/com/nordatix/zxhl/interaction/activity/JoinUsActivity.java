/*
 * Lists job openings fetched from the hire-list URL. onCreate finds the list view and starts the
 * load with a JoinUsLoadCallback that holds this activity. bindList then maps each entry of jobs
 * onto a row and attaches a JoinUsItemClickListener for taps.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.List;

public class JoinUsActivity extends BaseHeaderActivity {

    private ListView listView;

    private final String keyJobName = "jobname";

    private final String keyJobNum = "jobnum";

    private final String keyJobData = "jobdata";

    private final String keyJobDetail = "jobDetail";

    /**
     * A raw list of maps that SimpleAdapter consumes. It must be set before bindList runs, and
     * each map supplies its row's values under the key fields above.
     */
    List jobs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_us);
        setHeaderText(0, HomeItem.JOIN_US.getItemName(), 0);
        listView = (ListView) findViewById(R.id.list_jobs);
        loadJobs();
    }

    private void loadJobs() {
        loadData(ApiUrls.hireListUrl(), new JoinUsLoadCallback(this));
    }

    final void bindList() {
        // The from array and the id array are matched by position. Reordering one without the
        // other changes which text lands in which view.
        String[] from = new String[] {keyJobName, keyJobNum, keyJobData};
        SimpleAdapter adapter = new SimpleAdapter(this, jobs,
                R.layout.join_us_listitem, from, new int[] {R.id.txt_job_name,
                        R.id.txt_job_num, R.id.txt_job_data});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new JoinUsItemClickListener(this));
    }

    @Override
    protected void onHeaderLeftClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onHeaderRightClick(View v) {
    }
}
