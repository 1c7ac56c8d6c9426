/*
 * Fills a new Company on the contact tab screen from the reply's "data" object, copying six text
 * fields and storing the coordinate strings, then asks the activity to bind them. Every key is
 * read with getString, which throws on a missing key, so a partial reply ends the fill early.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.zxhl.interaction.data.Company;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.nordatix.http.HttpRequester.ResponseCallback;

class ContactUsTabCallback implements ResponseCallback{

	final ContactUsTabActivity activity;
	
	ContactUsTabCallback(ContactUsTabActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onString(String result) {
		activity.company = new Company();
		try {
			JSONObject json = new JSONObject(result).getJSONObject("data");

			activity.company.setAddress(json.getString("address"));
			activity.company.setTel(json.getString("tel"));
			activity.company.setEmail(json.getString("mail"));
			activity.company.setTencent(json.getString("tencentwb"));
			activity.company.setName(json.getString("companyname"));
			activity.company.setSina(json.getString("sina"));
			
			// "x" and "y" are the coordinates that the address click parses.
			activity.longitude =json.getString("x");
			activity.latitude=json.getString("y");
			
			// Binding and hideLoading sit inside the try, so a missing key skips both and the
			// loading view stays shown.
			activity.bindCompanyInfo();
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
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}


}
