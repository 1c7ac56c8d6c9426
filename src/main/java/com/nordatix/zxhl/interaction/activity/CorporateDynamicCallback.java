/*
 * Appends one Dynamic for each element of the reply's "data" array to the activity's dynamics
 * list. showBanners is called after the try block, so it runs even when the array is missing or
 * parsing fails. A missing array shows a failure toast and leaves the loading view up. A network
 * error only shows the net_error toast.
 */
package com.nordatix.zxhl.interaction.activity;

import android.widget.Toast;

import com.sunny.vQtrBZhVKxyH.R;
import com.nordatix.util.LogUtil;
import com.nordatix.zxhl.interaction.data.Dynamic;
import com.nordatix.zxhl.interaction.util.Constant;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.nordatix.http.HttpRequester.ResponseCallback;

class CorporateDynamicCallback implements ResponseCallback{

	final CorporateDynamicActivity activity;
	
	CorporateDynamicCallback(CorporateDynamicActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onString(String result) {

		try {
			JSONObject json = new JSONObject(result);
			JSONArray jsonArray =  json.optJSONArray("data");
			
			if(null!=jsonArray){
				// Each element must hold name, imgurl and details. getString throws on a missing
				// one, which ends the loop: earlier items stay added, later ones are dropped, and
				// hideLoading is skipped.
				int length =  jsonArray.length();
				for(int i=0;i<length;i++){
					JSONObject data= jsonArray.getJSONObject(i);
					if(null!=data){
						Dynamic dynamic =new Dynamic();
						
						String name = data.getString("name");
						// setImgUrl takes a list, so the single imgurl value is wrapped in a
						// one-item list.
						ArrayList<String> imgUrls =new ArrayList();
						imgUrls.add(data.getString("imgurl"));
						String details =data.getString("details");
						// An empty name or empty details is not set, leaving that Dynamic field at
						// its default.
						if(name.length()!=0){
							dynamic.setName(name);
						}
						if(imgUrls.size()!=0){
							dynamic.setImgUrl(imgUrls);
						}					
						if(details.length()!=0){
							dynamic.setDetails(details);
						}
						// Items are appended to the existing list, so a second reply adds to what
						// the first one loaded.
						activity.dynamics.add(dynamic);
					}else{
						LogUtil.error(activity.tag, Constant.EMPTY_DATA);
					}
				}
			
				// hideLoading runs only when the array exists and every element parsed.
				activity.hideLoading();
			}else{
				Toast.makeText(activity, "加载数据失败", Toast.LENGTH_SHORT).show();
			}
			

		} catch (JSONException e) {
			e.printStackTrace();
			
		}

		activity.showBanners();
	}

	@Override
	public void onStream(InputStream is) {
	}

	@Override
	public void onError(String sError) {
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
	}


}
