/*
 * Shows the company's development history as a company image above an expandable list whose groups
 * all start open. onCreate must look up the views before loadHistory starts the request, since
 * fillList later writes into them and reads the imageUrl and historyMap fields.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunny.vQtrBZhVKxyH.R;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.ui.adapter.ExpandableMapAdapter;
import com.nordatix.util.ImageDisplayConfig;
import com.nordatix.zxhl.interaction.util.ApiUrls;
import com.nordatix.zxhl.interaction.util.ImageClickListener;

import java.util.LinkedHashMap;

public class DevelopHistoryActivity extends BaseHeaderActivity {

    private ExpandableListView historyList;

    private ImageView companyImage;

    String imageUrl;

    LinkedHashMap historyMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.develop_history);
        initViews();
        loadHistory();
    }

    /**
     * Loads the whole history in a single request; the callback fills
     * imageUrl and historyMap, then calls fillList.
     */
    public void loadHistory() {
        loadDataList(ApiUrls.developmentUrl(), null, new DevelopHistoryLoadCallback(this));
    }

    final void fillList() {
        ImageLoader.getInstance().displayImage(imageUrl, companyImage, ImageDisplayConfig.iconOptions);
        companyImage.setOnClickListener(new ImageClickListener(this,imageUrl));
        ExpandableMapAdapter developHistoryAdapter = new ExpandableMapAdapter(historyMap,
                getApplicationContext());
        historyList.setAdapter(developHistoryAdapter);
        // Right after setAdapter no group is expanded, so getCount equals the group count. For
        // example, 5 groups and no header views give 5, and the loop expands groups 0 to 4. The
        // count is taken before the loop because each expansion raises getCount.
        int count = historyList.getCount() - historyList.getHeaderViewsCount();
        for (int position = 0; position < count; position++) {
            historyList.expandGroup(position);
        }
    }

    protected void initViews() {
        // Sets the header title to the development-history string; the other two arguments are
        // passed as 0.
        super.setHeaderRes(0, R.string.develop_history, 0);
        historyList = (ExpandableListView) findViewById(R.id.exp_list_develop);
        companyImage = (ImageView) findViewById(R.id.img_company);
    }

    @Override
    protected void onHeaderLeftClick(View view) {
        // The header's left button closes the screen; the right button has no action.
        finish();
    }

    @Override
    protected void onHeaderRightClick(View view) {

    }
    @Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
