/*
 * Builds a BaseImageResource from the intent through ImageResourceFactory, makes one FIT_CENTER
 * ImageView per entry and pages them with a BannerPagerAdapter. A list intent is recognised by the
 * "resource_type" extra, an int holding a ResourceType ordinal; otherwise a one-entry HTTP list is
 * made from the item's image URL or, if that is empty, its content text. The counter shows the
 * caption for a single item, or the 1-based position and total, and is updated on each page
 * selection. With no resource or no entries the activity finishes at once.
 */
package com.nordatix.scale;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sunny.app.R;
import com.nordatix.scale.resource.BaseImageResource;
import com.nordatix.scale.resource.ImageResourceFactory;
import com.nordatix.scale.resource.ResourceType;
import com.nordatix.ui.adapter.BannerPagerAdapter;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.data.TitleContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer. Either a list of images ("resource_type", "resource_data",
 * "display_index"), or the picture of one item ("home_item", "titleContent"). A tap closes it.
 */
public class ImageScaleActivity extends Activity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {

    private TextView counterText;

    private BaseImageResource resource;

    /**
     * Caption of a single item; null for a list, which shows "position/total" instead.
     */
    private String caption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_scale);
        ViewPager pager = (ViewPager) findViewById(R.id.scale_pager);
        counterText = (TextView) findViewById(R.id.scale_counter);

        Intent intent = getIntent();
        ImageResourceFactory factory = ImageResourceFactory.getInstance(this);
        int index = 0;
        if (intent.hasExtra("resource_type")) {
            // The value must be a valid ordinal, since ResourceType.values() is indexed with it
            // directly.
            int type = intent.getIntExtra("resource_type", ResourceType.RES_HTTP.ordinal());
            List data = (List) intent.getSerializableExtra("resource_data");
            // The index is not checked here; setCurrentItem keeps it within the pages.
            index = intent.getIntExtra("display_index", 0);
            resource = factory.createResource(ResourceType.values()[type], data);
        } else {
            HomeItem homeItem = (HomeItem) intent.getSerializableExtra("home_item");
            TitleContent content = (TitleContent) intent.getSerializableExtra("titleContent");
            if (homeItem != null) {
                setTitle(homeItem.getItemName());
            }
            if (content != null) {
                String url = content.getImgUrl();
                // An empty image URL falls back to the content text, which is then used as the
                // picture's address.
                if (url == null || url.length() == 0) {
                    url = content.getContent();
                }
                ArrayList urls = new ArrayList();
                urls.add(url);
                resource = factory.createResource(ResourceType.RES_HTTP, urls);
                // A non-null caption makes showCounter show this text instead of "position/total".
                caption = content.getTitle();
            }
        }
        // Also covers an intent with neither list extras nor titleContent, since resource then
        // stays null.
        if (resource == null || resource.size() == 0) {
            finish();
            return;
        }

        ArrayList pages = new ArrayList();
        for (int i = 0; i < resource.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Every page carries the click listener, so a tap on any image closes the viewer.
            imageView.setOnClickListener(this);
            resource.displayImage(this, imageView, i);
            pages.add(imageView);
        }
        pager.setAdapter(new BannerPagerAdapter(pages));
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(index);
        // Reads the pager's current item rather than index, so the counter matches the page
        // actually shown.
        showCounter(pager.getCurrentItem());
    }

    private void showCounter(int position) {
        if (caption != null) {
            counterText.setText(caption);
        } else {
            // For example, position 0 of 5 entries reads "1/5".
            counterText.setText((position + 1) + "/" + resource.size());
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showCounter(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
