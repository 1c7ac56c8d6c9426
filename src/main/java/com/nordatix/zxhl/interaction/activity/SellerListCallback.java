/*
 * Builds the sectioned seller list from a server reply whose data object maps each section title
 * to an array of sellers. For each key it adds a header entry, then one entry per seller, all into
 * the activity's sellers list, and finally sets a new SellerListAdapter and dismisses the progress
 * indicator.
 */
package com.nordatix.zxhl.interaction.activity;

import com.nordatix.http.HttpRequester;
import com.nordatix.zxhl.interaction.data.TitleContent;

import java.io.InputStream;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SellerListCallback implements HttpRequester.ResponseCallback {

    private final SellerListActivity activity;

    SellerListCallback(SellerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    @Override
    public void onString(String resultValue) {
        try {
            JSONObject root = new JSONObject(resultValue);

            JSONObject data = root.optJSONObject("data");
            if (data != null) {
                Iterator<?> it = data.keys();

                while (it.hasNext()) {
                    String title = it.next().toString();

                    TitleContent headerEntry = new TitleContent();
                    // An id of -1 and a height of -1 mark this entry as a section header;
                    // SellerListItemClickListener ignores taps on entries whose height is -1.
                    headerEntry.setId(-1L);
                    headerEntry.setHeight(-1);
                    headerEntry.setTitle(title);
                    // Entries are appended without clearing sellers, so a second reply adds to the
                    // first.
                    this.activity.sellers.add(headerEntry);

                    JSONArray info = data.optJSONArray(title);
                    if (info != null && info.length() > 0) {
                        // Width is -1 for sellers under the title 售前顾问, compared ignoring case,
                        // and 0 under any other title.
                        int width = title.equalsIgnoreCase("售前顾问") ? -1 : 0;

                        for (int i = 0; i < info.length(); i++) {
                            JSONObject item = info.optJSONObject(i);

                            TitleContent sellerEntry = new TitleContent();
                            // A missing or non-numeric id makes Long.parseLong throw
                            // NumberFormatException, which the JSONException catch does not
                            // handle.
                            sellerEntry.setId(Long.parseLong(item.optString("id")));
                            sellerEntry.setTitle(item.optString("name"));
                            sellerEntry.setImgUrl(item.optString("pic"));
                            sellerEntry.setWidth(width);
                            this.activity.sellers.add(sellerEntry);
                        }
                    }

                }

                this.activity.sellerList.setAdapter(this.activity.new SellerListAdapter());

                // Only a reply with a data object dismisses the progress indicator.
                this.activity.dismissProgress();
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onError(String error) {
    }

}
