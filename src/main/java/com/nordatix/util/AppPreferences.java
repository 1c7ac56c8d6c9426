/*
 * Singleton over one private SharedPreferences file. It stores a banner date, a banner URL list, a
 * base-info upload flag, the current user's id and name under two key sets, and a list of user
 * names. Every public method is synchronized on the instance, and each returns quietly, or returns
 * null or a default, when preferences is null. Writes use commit, so they finish before the method
 * returns. Lists are stored as JSON array strings and read back as lists of strings.
 */
package com.nordatix.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.nordatix.zxhl.interaction.data.User;
import com.nordatix.zxhl.interaction.util.Constant;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AppPreferences {
	
	/**
	 * Keeps the application context rather than the one passed in, so the instance does not hold
	 * an Activity.
	 */
	public static AppPreferences getInstance(Context context) {
		if (instance == null)
			instance = new AppPreferences(context.getApplicationContext());
		return instance;
	}
	
	public synchronized void saveBannerDate(String bannerDate) {
		if (preferences == null || bannerDate == null)
			return;
		
		Editor editor = preferences.edit();
		editor.putString("banner_date", bannerDate);
		editor.commit();
	}
	
	public synchronized String getBannerDate() {
		if (preferences == null)
			return null;
		
		String date = preferences.getString("banner_date", null);
		// A blank stored date, such as whitespace only, reads back as null, the same as a missing
		// one.
		if (StringUtil.isBlank(date))
			return null;
		else
			return date;
	}
	
	public synchronized void clearBannerDate() {
		if (preferences == null)
			return;
		
		final Editor editor = preferences.edit();
		editor.remove("banner_date");
		editor.commit();
	}
	
	public synchronized void markBaseInfoUploaded() {
		if (preferences == null)
			return;
		
		// Writing false is what marks the upload done. isBaseInfoUploadPending reads this same key
		// and keeps returning true until this has run.
		preferences.edit().putBoolean("isuploadbaseinfo", false).commit();
	}
	
	/**
	 * Defaults to true when the flag was never written, so the info is due until a reply marks it
	 * as uploaded.
	 */
	public synchronized boolean isBaseInfoUploadPending() {
		if (preferences == null)
			return true;
		
		return preferences.getBoolean("isuploadbaseinfo", true);
	}
	
	/**
	 * Uses the literal keys user_id and user_name. The WithConstants methods use the Constant keys
	 * instead, so a user saved one way is only read back by the matching load.
	 */
	public synchronized void saveUser(User user) {
		if (preferences == null || user == null) {
			return;
		}
		Editor editor = preferences.edit();
		editor.putString("user_id", user.getId());
		editor.putString("user_name", user.getName());
		editor.commit();
	}
	
	public synchronized void clearUser() {
		if (preferences == null) {
			return;
		}

		final Editor editor = preferences.edit();
		editor.remove("user_id");
		editor.remove("user_name");
		editor.commit();
	}
	
	public synchronized User loadUser() {
		if (preferences == null) {
			return null;
		}

		String id = preferences.getString("user_id", null);
		String name = preferences.getString("user_name", null);

		User user = new User();
		// A missing or blank id means there is no saved user and gives null even when a name is
		// stored. When an id exists, the name may still be null.
		if (StringUtil.isBlank(id)) {
			return null;
		} else {
			user.setId(id);
			user.setName(name);
			return user;
		}
	}
	
	public synchronized void saveUserWithConstants(User user) {
		if (null == preferences || null == user) {
			return;
		}
		Editor editor = preferences.edit();
		editor.putString(Constant.KEY_USER_ID, user.getId());
		editor.putString(Constant.KEY_USER_NAME, user.getName());
		editor.commit();
	}
	
	public synchronized void clearUserWithConstants() {
		if (null == preferences) {
			return;
		}

		final Editor editor = preferences.edit();
		editor.remove(Constant.KEY_USER_ID);
		editor.remove(Constant.KEY_USER_NAME);
		editor.commit();
	}
	
	public synchronized User loadUserWithConstants() {
		if (null == preferences) {
			return null;
		}

		String id = preferences.getString(Constant.KEY_USER_ID, null);
		String name = preferences.getString(Constant.KEY_USER_NAME, null);

		User user = new User();
		if (StringUtil.isBlank(id)) {
			return null;
		} else {
			user.setId(id);
			user.setName(name);
			return user;
		}
	}
	
	/**
	 * The list becomes a JSON array string under banner_url. A null list leaves the stored value
	 * untouched rather than clearing it.
	 */
	public synchronized void saveBannerUrls(List bannerUrls) {
		if (preferences == null || bannerUrls == null) {
			return;
		}
		
		Editor editor = preferences.edit();
		JSONArray jsonArr = new JSONArray(bannerUrls);
		editor.putString("banner_url", jsonArr.toString());
		editor.commit();
	}
	
	public synchronized List loadBannerUrls() {
		if (preferences == null) {
			return null;
		}
		
		List bannerUrls = null;
		
		try {
			String strJsonArr = preferences.getString("banner_url", null);
			if (strJsonArr == null || strJsonArr.isEmpty()) {
				return null;
			}
			
			JSONArray jsonArr = new JSONArray(strJsonArr);
			
			// An empty stored array gives null rather than an empty list, so callers cannot tell
			// it from nothing saved. A malformed string is printed and also gives null. Each entry
			// is read back as a string through optString.
			if (jsonArr != null && jsonArr.length() > 0) {
				bannerUrls = new ArrayList();
				for (int i = 0; i < jsonArr.length(); i++) {
					bannerUrls.add(jsonArr.optString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return bannerUrls;
	}
	
	public synchronized void clearBannerUrls() {
		if (preferences == null)
			return;
		
		final Editor editor = preferences.edit();
		editor.remove("banner_url");
		editor.commit();
	}
	
	/**
	 * Stored and read under user_names with the same JSON rules as the banner URL list, including
	 * null for an empty array.
	 */
	public synchronized void saveUserNames(List userNames) {
		if (preferences == null || userNames == null) {
			return;
		}
		
		Editor editor = preferences.edit();
		JSONArray jsonArr = new JSONArray(userNames);
		editor.putString("user_names", jsonArr.toString());
		editor.commit();
	}
	
	public synchronized List loadUserNames() {
		if (preferences == null) {
			return null;
		}
		
		List userNames = null;
		
		try {
			String strJsonArr = preferences.getString("user_names", null);
			if (strJsonArr == null || strJsonArr.isEmpty()) {
				return null;
			}
			
			JSONArray jsonArr = new JSONArray(strJsonArr);
			
			if (jsonArr != null && jsonArr.length() > 0) {
				userNames = new ArrayList();
				for (int i = 0; i < jsonArr.length(); i++) {
					userNames.add(jsonArr.optString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return userNames;
	}
	
	/**
	 * Private, so instances come only from getInstance. The preferences file is opened in
	 * MODE_PRIVATE.
	 */
	private AppPreferences(Context context) {
		this.context = context;
		preferences = this.context.getSharedPreferences(
				"vshinesp", 
				Context.MODE_PRIVATE);
	}
	
	private Context context = null;
	private SharedPreferences preferences = null;
	private static AppPreferences instance = null;
}
