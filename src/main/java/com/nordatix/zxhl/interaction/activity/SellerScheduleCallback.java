/*
 * Renders a seller's appointment schedule from a server reply whose data object maps each title to
 * an array of entries. For every key it builds a framed vertical card holding a title line and one
 * text row per entry, then appends the card to the activity's appointLayout. Sizes are given in dp
 * and converted to pixels for the screen before any view is built.
 */
package com.nordatix.zxhl.interaction.activity;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.sunny.app.R;
import com.nordatix.http.HttpRequester;
import com.nordatix.util.DensityUtil;

import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SellerScheduleCallback implements HttpRequester.ResponseCallback {

    private final SellerDetailActivity activity;

    SellerScheduleCallback(SellerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    @Override
    public void onString(String resultValue) {
        try {
            // DensityUtil.dip2px turns these into pixels: 10 dp for general padding, 20 dp below
            // each card and 15 dp as the left inset of text.
            int padding = DensityUtil.dip2px(this.activity, 10.0F);
            int cardGap = DensityUtil.dip2px(this.activity, 20.0F);
            int textInset = DensityUtil.dip2px(this.activity, 15.0F);

            JSONObject root = new JSONObject(resultValue);

            JSONObject data = root.optJSONObject("data");
            if (data != null) {
                Iterator<?> it = data.keys();

                while (it.hasNext()) {
                    String title = it.next().toString();

                    LinearLayout cardLayout = new LinearLayout(this.activity);
                    LayoutParams cardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    // Only the bottom margin is set, so consecutive cards sit 20 dp apart.
                    cardParams.setMargins(0, 0, 0, cardGap);
                    cardLayout.setOrientation(LinearLayout.VERTICAL);
                    cardLayout.setPadding(0, 0, 0, padding);
                    cardLayout.setBackgroundResource(R.drawable.bg_frame);
                    cardLayout.setLayoutParams(cardParams);

                    TextView titleView = new TextView(this.activity);
                    // rowParams is applied to the entry rows below, not to the title, which is
                    // added with plain match-parent width and wrap-content height.
                    LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    rowParams.setMargins(textInset, padding, padding, 0);
                    titleView.setText(title);
                    titleView.setPadding(textInset, padding, padding, padding);
                    titleView.setBackgroundResource(R.drawable.bg_frame);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    titleView.setTextColor(Color.BLACK);
                    cardLayout.addView(titleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                    JSONArray info = data.optJSONArray(title);
                    if (info != null && info.length() > 0) {
                        for (int i = 0; i < info.length(); i++) {
                            JSONObject item = info.optJSONObject(i);

                            TextView rowView = new TextView(this.activity);
                            rowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            rowView.setTextColor(Color.BLACK);
                            // Each row reads time, name and status joined by single spaces;
                            // missing fields give empty strings, so a row can begin or end with a
                            // space.
                            rowView.setText(item.optString("time") + " " + item.optString("name") + " " + item.optString("status"));
                            // The one rowParams object is shared by every row of this card.
                            rowView.setLayoutParams(rowParams);
                            cardLayout.addView(rowView);
                        }
                    }

                    // Cards are appended without removing earlier ones, so a second reply adds to
                    // what is already shown.
                    this.activity.appointLayout.addView(cardLayout);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onError(String error) {
    }

}
