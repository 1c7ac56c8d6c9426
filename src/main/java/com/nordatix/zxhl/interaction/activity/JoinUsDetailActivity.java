/*
 * Shows the details of one job opening. The title, number and date come from the intent and are
 * set right away. The detail URL, also from the intent, goes to a JoinUsDetailLoadCallback that
 * holds this activity, and the four package-visible views are left for it to use.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.framework.BaseHeaderActivity;

public class JoinUsDetailActivity extends BaseHeaderActivity {

    private String[] details;

    TextView noteView;

    TextView addressView;

    TextView experienceView;

    TextView educationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_us_detail);
        // Expects an array of at least four strings under "helder_title": index 0 is the header
        // title, 1 the number, 2 the date and 3 the URL to load. A missing or shorter array ends
        // in an exception during onCreate.
        details = getIntent().getStringArrayExtra("helder_title");

        setHeaderText(0, details[0], -1);
        TextView textView = (TextView) findViewById(R.id.txt_joinus_detail_num);
        textView.setText(details[1]);
        textView = (TextView) findViewById(R.id.txt_joinus_detail_data);
        textView.setText(details[2]);

        // These views are looked up before loadData starts, so they exist by the time the callback
        // gets this activity.
        noteView = (TextView) findViewById(R.id.txt_joinus_detail_note);
        addressView = (TextView) findViewById(R.id.txt_joinus_detail_address);
        experienceView = (TextView) findViewById(R.id.txt_joinus_detail_experience);
        educationView = (TextView) findViewById(R.id.txt_joinus_detail_education);

        loadData(details[3], new JoinUsDetailLoadCallback(this));
    }

    @Override
    protected void onHeaderLeftClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onHeaderRightClick(View v) {
    }
}
