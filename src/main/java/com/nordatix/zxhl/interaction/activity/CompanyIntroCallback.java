/*
 * Builds a fresh Company for the introduce screen from the first element of the reply's "comintro"
 * array: "title" becomes the name, "content" the introduction and "logo" the image url. It then
 * asks the activity to bind it. The Company is replaced before parsing, so a failed parse leaves
 * an empty one.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.zxhl.interaction.data.Company;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.nordatix.http.HttpRequester.ResponseCallback;

class CompanyIntroCallback implements ResponseCallback{

	final CompanyIntroduceActivity activity;
	
	CompanyIntroCallback(CompanyIntroduceActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onString(String result) {
		activity.company = new Company();
		try {
			// A missing key or an empty array throws; the catch then skips binding, and the
			// loading view stays shown.
			JSONArray jsonarry = new JSONObject(result).getJSONArray("comintro");
			JSONObject json = jsonarry.getJSONObject(0);
			activity.company.setName(json.getString("title"));
			activity.company.setIntroduce(json.getString("content"));
			activity.company.setImgUrl(json.getString("logo"));
			
			activity.bindCompany();
			activity.hideLoading();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void onStream(InputStream is) {
	}

	@Override
	public void onError(String sError) {
		// Only a toast is shown; loading is not hidden on error.
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}


}
