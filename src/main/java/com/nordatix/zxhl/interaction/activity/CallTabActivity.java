/*
 * Tab version of the call directory, sharing the call screen's layout and endpoint. It takes its
 * title from TabItem.TAB_CALLING, hides both header buttons, and fetches into the call_scroll
 * group through CallTabCallback. parseCalls fills callList from the response's "data" array.
 */
package com.nordatix.zxhl.interaction.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sunny.app.R;
import com.nordatix.framework.tab.BaseTabItemActivity;
import com.nordatix.util.LogUtil;
import com.nordatix.zxhl.interaction.data.Call;
import com.nordatix.zxhl.interaction.data.TabItem;
import com.nordatix.zxhl.interaction.util.ApiUrls;
import com.nordatix.zxhl.interaction.util.Constant;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallTabActivity extends BaseTabItemActivity {
	ListView listView;
	ArrayList callList = new ArrayList();
	private String callUrl;
	private String TAG = CallTabActivity.class.getSimpleName();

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
		titleText.setText(TabItem.TAB_CALLING.getTabName());
		ImageView headerLeft = (ImageView) findViewById(R.id.iv_header_left);
		headerLeft.setVisibility(View.GONE);
		ImageView headerRight = (ImageView) findViewById(R.id.iv_header_right);
		headerRight.setVisibility(View.GONE);
	}

	private void initList() {
		listView = (ListView) findViewById(R.id.call_list);
		loadDataInGroup(callUrl, new CallTabCallback(this), (ViewGroup) findViewById(R.id.call_scroll));
	}
	/** 所有电话集合 */
	void parseCalls(String result) {
		// Parsing stops at the first entry lacking "name" or "tel", because getString throws and
		// the catch only prints the trace; earlier entries are kept. Entries pile up across calls
		// because callList is not cleared.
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
				// This toast appears only when "data" is absent, not when it is an empty array.
				Toast.makeText(CallTabActivity.this, "加载数据失败", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Returns false for every request and result code.
		return false;
	}
}
