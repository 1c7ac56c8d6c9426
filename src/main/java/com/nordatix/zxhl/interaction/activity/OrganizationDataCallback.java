/*
 * Parses the organization reply for OrganizationActivity and refreshes its list. Each entry of the
 * "data" array becomes a five-string row, in the order the adapter and the phone and route
 * listeners index it. An optional "disarea" array refills the city picker's entries. A new
 * OrganAdapter is then set so the list redraws, and loading is hidden whether or not parsing
 * succeeds. A network error only shows a toast.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.http.HttpRequester.ResponseCallback;
import com.nordatix.zxhl.interaction.data.Distributor;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrganizationDataCallback implements ResponseCallback {
	final OrganizationActivity activity;
	
	OrganizationDataCallback(OrganizationActivity activity) {
		this.activity= activity;
	}
	
	@Override
	public void onError(String errMsg) {
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onStream(InputStream content) {
	}
	
	@Override
	public void onString(String content) {
		try {
			JSONObject object = new JSONObject(content);
			JSONArray array = object.optJSONArray("data");
			// The list is replaced, not appended, on each reply; a reply without "data" empties it.
			activity.organItems.clear();
			for(int i = 0;array != null && i < array.length(); ++i){
				JSONObject organObject = array.optJSONObject(i);
				
				String name = organObject.optString("name");
				String tel = organObject.optString("tel");
				String address = organObject.optString("address");
				String jingdu = organObject.optString("x");
				String weidu = organObject.optString("y");
				// Row layout: index 0 is the name, 1 the tel dialled by the phone listener, 2 the
				// address with its label prefix, and 3 and 4 the "x" and "y" strings read by the
				// route listener. optString gives an empty string for a missing key, which the
				// route listener treats as having no coordinates.
				activity.organItems.add(new String[]{name, tel,"地址：" + address,jingdu,weidu});
			}
			// "disarea" is optional; when present it replaces the city list.
			JSONArray cityArray = object.optJSONArray("disarea");
			if(cityArray != null) {
			    	activity.cityItems.clear();
			    	for(int i = 0; i < cityArray.length(); ++i) {
			    	    JSONObject cityObject = cityArray.optJSONObject(i);
			    	    activity.cityItems.add(new Distributor(cityObject.optString("name"), cityObject.optString("url")));
			    	}
			}
			activity.organList.setAdapter(activity.new OrganAdapter());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Sits after the try, so loading is hidden whether parsing succeeds or fails.
		activity.hideLoading();
	}
}
