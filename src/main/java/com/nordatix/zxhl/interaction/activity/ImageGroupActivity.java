/*
 * Shows a horizontally paged gallery of images for the HomeItem passed in the intent, with a
 * caption below the pager. onCreate picks a URL and a title key from that item and hands them to
 * loadData with an ImageGroupLoadCallback built around this activity. showPages then builds one
 * page per entry of contents, starting at currentPosition, and attaches ImageGroupPageListener.
 * contents and currentPosition are package-visible, so other classes in this package can reach
 * them.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.ui.adapter.BannerPagerAdapter;
import com.nordatix.framework.BaseHeaderActivity;
import com.nordatix.util.ImageDisplayConfig;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.data.TitleContent;
import com.nordatix.zxhl.interaction.util.ApiUrls;

import java.util.ArrayList;

public class ImageGroupActivity extends BaseHeaderActivity {
    private ViewPager viewPager;
    TextView captionView;
    /**
     * A raw list whose entries showPages casts to TitleContent. It must be non-null and must hold
     * an entry at currentPosition before showPages runs, because the caption reads that entry
     * directly.
     */
    ArrayList contents;
    private String TAG = ImageGroupActivity.class.getSimpleName();

    /**
     * The page that showPages selects first. It must stay below contents.size().
     */
    int currentPosition = 0;

    HomeItem homeItem;

    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        // This is null when the extra is missing. The header then keeps its default text, and
        // neither branch below matches.
        homeItem = (HomeItem) getIntent().getSerializableExtra("helder_title");
        if (homeItem != null) {
            setHeaderText(0, homeItem.getItemName(), -1);
        }

        viewPager = (ViewPager) findViewById(R.id.home_view);
        captionView = (TextView) findViewById(R.id.home_txt);

        // Only STAFFPRE and DEVELOPMENT map to a URL; any other HomeItem, or none, reaches loadData
        // with an empty URL and a null title key.
        String url = "";
        String titleKey = null;
        if (HomeItem.STAFFPRE.equals(homeItem)) {
            url = ApiUrls.employeeUrl();
            titleKey = "note";
        } else if (HomeItem.DEVELOPMENT.equals(homeItem)) {
            url = ApiUrls.developmentUrl();
            titleKey = "datetime";
        }
        loadData(url, titleKey);
    }

    /**
     * Wraps the URL in an ImageGroupLoadCallback that receives this activity and titleKey, which
     * is "note", "datetime" or null as chosen in onCreate.
     */
    private void loadData(String url, String titleKey) {
        loadData(url, new ImageGroupLoadCallback(this, titleKey));
    }

    /**
     * Builds the pages in list order, so page i shows entry i of contents. The images load
     * asynchronously through ImageLoader, so a page can show blank until its fade-in finishes.
     * Each call replaces the adapter and the page listener.
     */
    final void showPages() {
        ArrayList<View> pagers = new ArrayList<View>();

        // Every page shares this one LayoutParams object, and each page fills the pager in both
        // directions.
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.height = ViewPager.LayoutParams.MATCH_PARENT;
        params.width = ViewPager.LayoutParams.MATCH_PARENT;

        ImageView pagerImage;
        for (int i = 0; i < contents.size(); i++) {
            pagerImage = new ImageView(this);
            pagerImage.setLayoutParams(params);
            pagerImage.setAdjustViewBounds(false);
            pagerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pagerImage.setOnClickListener(new ImageGroupClickListener(this));
            pagers.add(pagerImage);

            imageLoader.displayImage(((TitleContent) contents.get(i)).getImgUrl(), pagerImage,
                    ImageDisplayConfig.iconOptions, ImageDisplayConfig.fadeInListener);
        }
        viewPager.setAdapter(new BannerPagerAdapter(pagers));
        // The new page listener is attached only afterwards, so it does not run for this
        // selection. That is why the caption for the first page is set directly on the next line.
        viewPager.setCurrentItem(currentPosition);
        captionView.setText(((TitleContent) contents.get(currentPosition)).getTitle());
        viewPager.setOnPageChangeListener(new ImageGroupPageListener(this));
    }

    @Override
    protected void onHeaderLeftClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onHeaderRightClick(View v) {

    }
}
