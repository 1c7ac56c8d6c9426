/*
 * Turns the server's order list reply into Order objects and shows them in the my-appointments
 * list. onString reads the data array, replaces the activity's orderItems with a fresh list, fills
 * it in array order and sets a new OrderAdapter over it. onError shows the network error text
 * instead. Both paths end by dismissing the progress indicator.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester;
import com.nordatix.ui.adapter.OrderAdapter;
import com.nordatix.zxhl.interaction.data.Order;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AppointMyCallback implements HttpRequester.ResponseCallback {

    private final AppointMyActivity activity;

    AppointMyCallback(AppointMyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStream(InputStream stream) {
    }

    @Override
    public void onString(String resultValue) {
        try {
            JSONArray data = new JSONObject(resultValue).optJSONArray("data");
            // A reply without a data array leaves the earlier list and adapter untouched, and the
            // progress is still dismissed below.
            if (data != null) {
                // orderItems is replaced rather than cleared, so a second reply never appends to
                // the entries of the first.
                this.activity.orderItems = new ArrayList<Order>();
                for (int i = 0; i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    Order order = new Order();
                    order.setOrderId(item.optString("id"));
                    order.setPeople(item.optString("name"));
                    order.setShopName(item.optString("shopname"));

                    order.setState(item.optString("status"));
                    order.setType(item.optString("type"));

                    this.activity.orderItems.add(order);
                }

                // The adapter is built only after the loop, so the list view receives the complete
                // set of orders in one step.
                this.activity.listView.setAdapter(new OrderAdapter(this.activity, this.activity.orderItems));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.activity.dismissProgress();
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
        this.activity.dismissProgress();
    }

}
