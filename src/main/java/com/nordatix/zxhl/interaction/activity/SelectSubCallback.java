/*
 * Fills SelectSubActivity's branch list from the reply's "data" array, then sets a
 * ListDialogAdapter over subShops whose selection goes to SelectSubDialogListener. A missing
 * "data" array shows a load-failure toast, but the adapter is still set and loading hidden, so the
 * list shows whatever subShops already held.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.nordatix.dialog.ListDialogAdapter;
import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.zxhl.interaction.data.Distributor;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载分店列表的回调
 */
class SelectSubCallback implements ResponseCallback {
	final SelectSubActivity activity;
	
	SelectSubCallback(SelectSubActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(String errMsg) {
	}
	
	@Override
	public void onStream(InputStream content) {
	}
	
	@Override
	public void onString(String content) {
		try {
			JSONArray data = new JSONObject(content).optJSONArray("data");
			if (null == data) {
				Toast.makeText(activity, "加载数据失败", Toast.LENGTH_SHORT).show();
			} else {
				JSONObject object = null;
				for (int i = 0; i < data.length(); i++) {
					object = data.optJSONObject(i);
					// Each entry's "id" becomes the Distributor's value, which the dialog listener
					// later receives. subShops is not cleared, so a second reply appends its
					// entries after the existing ones.
					activity.subShops.add(new Distributor(object.optString("name"), object.optString("id")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ListDialogAdapter adapter = new ListDialogAdapter(activity, activity.subShops);
		adapter.setOnSelectedListener(new SelectSubDialogListener(this));
		activity.subShopList.setAdapter(adapter);
		activity.hideLoading();
	}
}
