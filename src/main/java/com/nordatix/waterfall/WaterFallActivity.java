/*
 * Shows either company teams or company honors as a waterfall of captioned images, chosen by the
 * show_flag extra. onCreate computes the column width and requests the matching list.
 * initWaterFall, called from ActivityHandler, configures the WaterFallView and adds the first
 * page. Each page inflates FlowViews for a slice of titleList, or of staffList when titleList is
 * empty; each view loads its image and ColumnHandler places it in a column. loadNextPage advances
 * the shared page index and adds the next slice.
 */
package com.nordatix.waterfall;

import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.sunny.app.R;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.zxhl.interaction.data.Staff;
import com.nordatix.zxhl.interaction.data.TitleContent;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;

public class WaterFallActivity extends BaseHeaderActivity implements WaterFallView.WaterFallListener {

    /**
     * Handles click and start messages, and is given to every FlowView as its click handler.
     */
    Handler messageHandler = new ActivityHandler(this);
    /**
     * ActivityHandler reads this as the image list for the zoom screen.
     */
    ArrayList photoUrls = new ArrayList();
    ArrayList staffList;
    ArrayList titleList;
    private int titleResId;
    private Display display;
    private int columnWidth;
    private int columnCount = 2;
    private WaterFallView waterFallView;
    private LinearLayout container;
    private Handler waterfallHandler;
    /**
     * True when show_flag asks for teams. ActivityHandler opens the zoom screen only when it is
     * false.
     */
    boolean showTeams;


    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        this.setContentView(R.layout.waterfall_display);
        this.setupViews();
        display = this.getWindowManager().getDefaultDisplay();
        int padding = 30;
        // Subtracts 30px of total padding, then splits the rest evenly. For example, a 720px
        // display gives (720-30)/2 = 345 per column.
        columnWidth = (display.getWidth() - padding) / columnCount;

        showTeams = getIntent().getBooleanExtra("show_flag", false);
        if (showTeams) {
            titleResId = R.string.company_teams;
            loadTeams(null);
        } else {
            titleResId = R.string.company_honor;
            loadHonors(null);
        }
        setHeaderRes(0, titleResId,0);

    }


    /**
     * Must run before any loadPhotos call, because it creates the view references and the
     * waterfallHandler that addPhotoItem gives to each item.
     */
    final void initWaterFall() {
        waterFallView = (WaterFallView) this.findViewById(R.id.waterfall_scroll);
        container = (LinearLayout) findViewById(R.id.waterfall_container);
        waterFallView.setScrollCallback(this);
        WaterFallParams params = new WaterFallParams(container, columnWidth, columnCount);
        waterFallView.applyConfig(params, waterFallView);
        this.waterfallHandler = new ColumnHandler(waterFallView);
        // The page size passed is waterFallView.pageSize, as set by applyConfig.
        loadPhotos(waterFallView.pageIndex, waterFallView.pageSize);
    }

    /**
     * Adds items from pageIndex*pageSize up to (pageIndex+1)*pageSize-1, capped at the list size;
     * for example, page 1 with size 10 adds indices 10 to 19. titleList takes precedence over
     * staffList. If both are empty, only a toast appears.
     */
    private void loadPhotos(int pageIndex, int pageSize) {
        int i = pageIndex * pageSize;
        int boundary = waterFallView.loadThreshold;

        int limit;
        if (titleList != null && titleList.size() > 0) {
            limit = titleList.size();

            while (i < (pageIndex + 1) * pageSize && i < limit) {
                TitleContent content = (TitleContent) titleList.get(i);
                waterFallView.itemCount++;
                // Row is the running item count divided by the column count, rounded up. For
                // example, the third item with two columns is in row 2.
                int row = (int) Math.ceil(waterFallView.itemCount / (double) this.columnCount);
                this.addPhotoItem(content.getContent(), row, i, content.getTitle());
                ++i;
            }
        } else if (staffList != null && staffList.size() > 0) {

            while (i < (pageIndex + 1) * pageSize && i < staffList.size()) {
                waterFallView.itemCount++;
                Staff staff = (Staff) staffList.get(i);
                int row = (int) Math.ceil(waterFallView.itemCount / (double) this.columnCount);
                this.addPhotoItem(staff.getImgUrl(), row, i, staff.getName() + " " + staff.getPost());
                ++i;
            }
        } else {
            Toast.makeText(this, getResources().getString(R.string.toast_no_photo), Toast.LENGTH_SHORT).show();
        }

    }

    private void loadTeams(String location) {
        loadDataList(ApiUrls.teamListUrl(), null, new TeamListCallback(this));
    }

    private void loadHonors(String location) {
        // While titleList is empty, loadPhotos falls through to staffList.
        titleList = new ArrayList();
        loadDataList(ApiUrls.honorUrl(), null, new HonorListCallback(this));
    }

    /**
     * The id is set to the list index so that clicks and ColumnHandler keys map back to the item.
     * loadImage runs last because it needs the URL, the options built by setTargetWidth, and the
     * load handler.
     */
    private void addPhotoItem(String imageUrl, int row, int index, String name) {
        FlowView flowWrapper = (FlowView) LayoutInflater.from(this).inflate(
                R.layout.water_fall_item, null);
        flowWrapper.setClickHandler(messageHandler);
        flowWrapper.setPadding(0, 0, 0, 17);
        flowWrapper.setRowIndex(row);
        flowWrapper.setId(index);
        flowWrapper.setLoadHandler(waterfallHandler);
        flowWrapper.setImageUrl(imageUrl);
        flowWrapper.setTargetWidth(columnWidth);
        flowWrapper.setTitle(name);
        flowWrapper.loadImage();
    }

    @Override
    public void onWaterFallScrolled(int left, int top, int oldLeft, int oldTop) {
    }

    @Override
    public void onColumnsReady() {
    }

    @Override
    public void onScrollEnd() {
    }

    @Override
    public void loadNextPage() {
        // pageIndex lives on WaterFallView, so the increment carries over to later pages.
        ++waterFallView.pageIndex;
        loadPhotos(waterFallView.pageIndex, waterFallView.pageSize);
    }

    private void setupViews() {

    }

    @Override
    protected void onHeaderLeftClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onHeaderRightClick(View v) {

    }
}
