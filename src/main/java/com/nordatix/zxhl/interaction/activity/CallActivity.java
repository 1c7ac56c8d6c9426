/*
 * Shows the one-key call directory. onCreate titles the header from HomeItem.TAB_CALLING and
 * attaches FinishClickListener to the visible left button. It then has loadDataInGroup fetch the
 * list URL into the call_scroll group through ContentLoadListener. parseCalls turns the response's
 * "data" array into Call objects appended to callList.
 */
package com.nordatix.zxhl.interaction.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sunny.app.R;
import com.nordatix.framework.BaseActivity;
import com.nordatix.util.LogUtil;
import com.nordatix.zxhl.interaction.data.Call;
import com.nordatix.zxhl.interaction.data.HomeItem;
import com.nordatix.zxhl.interaction.util.ApiUrls;
import com.nordatix.zxhl.interaction.util.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallActivity extends BaseActivity {
	ListView listView;
	ArrayList callList = new ArrayList();
	private String callUrl;
	private String TAG = CallActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call);
		callUrl = ApiUrls.onekeyCallListUrl();
		initHeader();
		initList();
	}

	private void initHeader() {
		TextView titleText = (TextView) findViewById(R.id.tv_header_title);
		titleText.setText(HomeItem.TAB_CALLING.getItemName());
		ImageView headerLeft = (ImageView) findViewById(R.id.iv_header_left);
		headerLeft.setVisibility(View.VISIBLE);
		headerLeft.setOnClickListener(new FinishClickListener(this));
		ImageView headerRight = (ImageView) findViewById(R.id.iv_header_right);
		headerRight.setVisibility(View.GONE);
	}

	private void initList() {
		listView = (ListView) findViewById(R.id.call_list);
		loadDataInGroup(callUrl, new ContentLoadListener(this), (ViewGroup) findViewById(R.id.call_scroll));
	}

	final void parseCalls(String result) {
		// getString throws when "name" or "tel" is missing, which jumps to the catch block and
		// ends the loop; calls added before that stay in callList. The list is never cleared here,
		// so a second response adds to the first.
		try {
			JSONObject jsonObject = new JSONObject(result);
			JSONArray callData = jsonObject.optJSONArray("data");
			if (callData != null) {
				int length = callData.length();
				for (int i = 0; i < length; i++) {
					JSONObject jso = callData.getJSONObject(i);
					if (jso != null) {
						Call call = new Call();
						String name = jso.getString("name");
						String phone = jso.getString("tel");
						if (name != null) {
							call.setName(name);
						}
						if (phone != null) {
							call.setPhone(phone);
						}
						callList.add(call);
					} else {
						LogUtil.error(TAG, Constant.DATA_EMPTY);
					}
				}
			} else {
				// Only a missing "data" array shows the failure toast; an empty array simply adds
				// nothing.
				Toast.makeText(CallActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
