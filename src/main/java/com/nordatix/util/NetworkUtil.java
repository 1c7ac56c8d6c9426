/*
 * Helpers for the app's server traffic. Parsers turn JSON arrays of records into TitleContent or
 * Staff lists. postData and getData send asynchronous, string-response requests through
 * HttpRequester with the app id appended to the URL. getHeaders fetches a URL's headers with a
 * HEAD request, and getContentLength reads the size from them. A mobile-number format check is
 * also here. The parsers use getString, so a missing key throws JSONException to the caller.
 */
package com.nordatix.util;

import android.content.Context;

import com.nordatix.config.AppConfig;
import com.nordatix.http.ChineseUrlEncoder;
import com.nordatix.http.HttpConfig;
import com.nordatix.http.HttpRequester;
import com.nordatix.zxhl.interaction.data.Staff;
import com.nordatix.zxhl.interaction.data.TitleContent;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtil {
	
	private static String TAG = "NetworkUtil";
	
	public static ArrayList<TitleContent> parseJobTitles(
			JSONArray jsonArr) throws JSONException {
		// Each element must be an object with zhiwei and des keys. Unlike parseTitleContents, a
		// null array is not checked here and fails at length().
		ArrayList<TitleContent> list = null;
		list = new ArrayList<TitleContent>();
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject json = (JSONObject) jsonArr.get(i);
			TitleContent item = new TitleContent();
			item.setTitle(json.getString("zhiwei"));
			item.setContent(json.getString("des"));
			list.add(item);
		}
		return list;
	}
	
	public static ArrayList<TitleContent> parseTitleContents(
			JSONArray jsonArr, String titleKey,
			String contentKey, String imgUrlKey) throws JSONException {
		// A null array gives null, and a null key skips that field. This lets one parser serve
		// records carrying any subset of title, content and image URL.
		if(null == jsonArr)
			return null;
		
		ArrayList<TitleContent> list = null;
		list = new ArrayList<TitleContent>();
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject json = (JSONObject) jsonArr.get(i);
			TitleContent item = new TitleContent();
			if(titleKey != null){
				item.setTitle(json.getString(titleKey));
			}
			if(contentKey != null){
				item.setContent(json.getString(contentKey));
			}
			if(imgUrlKey != null){
				item.setImgUrl(json.getString(imgUrlKey));
			}
			list.add(item);
		}

		return list;
	}
	
	public static ArrayList<Staff> parseStaffs(
			JSONArray jsonArr) throws JSONException {
		ArrayList<Staff> list = null;
		list = new ArrayList<Staff>();
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject json = (JSONObject) jsonArr.get(i);
			Staff item = new Staff();
			// Maps name to name, zhiwei to post, photo to image URL and teamurl to description
			// URL; all four keys are required.
			item.setName(json.getString("name"));
			item.setPost(json.getString("zhiwei"));
			item.setImgUrl(json.getString("photo"));
			item.setDesUrl(json.getString("teamurl"));
			list.add(item);
		}
		return list;
	}
	
	public static LinkedHashMap<String, List<TitleContent>> 
		parseDatedContents(Context context, JSONArray jsonArr) throws JSONException {
		ArrayList<TitleContent> list = null;
		list = new ArrayList<TitleContent>();
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject json = (JSONObject) jsonArr.get(i);
			TitleContent item = new TitleContent();
			item.setTitle(json.getString("datetime"));
			item.setContent(json.getString("des"));
			list.add(item);
		}
		// Each datetime value becomes a title, and CommonUtils.groupByTitle decides how the list
		// is grouped into the map returned.
		return CommonUtils.groupByTitle(context, list);
	}
	
	public static boolean isMobileNumber(String number) {
		// Needs exactly 11 digits: a 1, then 3, 4, 5 or 8 (a literal | also matches inside the
		// class), then nine digits. For example, 13812345678 matches and 17012345678 does not. A
		// null number throws.
		final String REG = "^1[3|4|5|8][0-9]\\d{8}$";
		Pattern pattern = Pattern.compile(REG);
		Matcher matcher = pattern.matcher(number);
		return matcher.matches();
	}
	
	public static void postData(
			String url, List params, HttpRequester.ResponseCallback callback) {
		LogUtil.debug("zsl", "postData http__url :" + url);
		HttpRequester httpRequester = new HttpRequester();
		HttpConfig.NetMethod eNetMethod = HttpConfig.NetMethod.ASYNC;
		HttpConfig.HttpMethod eHttpMethod = HttpConfig.HttpMethod.POST;
		HttpConfig.ResponseMethod eRspMethod = HttpConfig.ResponseMethod.RP_STRING;
		// The app id is joined with "&appid=", so the URL must already carry a query string. The
		// request is asynchronous, and its result arrives only through the callback.
		HttpConfig httpConfig = new HttpConfig(
				url + "&appid=" + AppConfig.getAppId(), eNetMethod, eHttpMethod, eRspMethod);
		HttpConfig.ParamMethod eParamMethod = HttpConfig.ParamMethod.PLAIN;
		// The params go out in plain form. getData sends no params.
		httpConfig.setParams(eParamMethod, params, null);
		httpRequester.execute(httpConfig, callback);
	}
	
	public static void getData(String url, HttpRequester.ResponseCallback callback) {
		LogUtil.debug("zsl", "getData http__url :" + url);
		HttpRequester httpRequester = new HttpRequester();
		HttpConfig.NetMethod eNetMethod = HttpConfig.NetMethod.ASYNC;
		HttpConfig.HttpMethod eHttpMethod = HttpConfig.HttpMethod.GET;
		HttpConfig.ResponseMethod eRspMethod = HttpConfig.ResponseMethod.RP_STRING;
		HttpConfig httpConfig = new HttpConfig(
				url + "&appid=" + AppConfig.getAppId(), eNetMethod, eHttpMethod, eRspMethod);
		httpRequester.execute(httpConfig, callback);
	}
	
	public static Map getHeaders(String surl) {
        Map headers = null;
        try {
        	// The URL passes through ChineseUrlEncoder before it is opened. Any failure, including
        	// the 15 second connect timeout, is printed and gives null.
        	surl = ChineseUrlEncoder.encodeUrl(surl);
            URL url = new URL(surl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("HEAD");
            conn.connect();
            headers = conn.getHeaderFields();
            conn.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            headers = null;
        }
        return headers;
    }
	
	public static long getContentLength(Map headers) {
        if (headers != null) {
            // Header names are case-insensitive, and the map keeps the case the server sent. A
            // value that is not a number throws NumberFormatException.
            for (Object name : headers.keySet()) {
                // The status line's entry has a null key, which equalsIgnoreCase treats as no
                // match.
                List<String> lens = "Content-Length".equalsIgnoreCase((String) name) ? (List<String>) headers.get(name) : null;
                if (lens != null && lens.size() > 0) {
                    return Long.parseLong(lens.get(0));
                }
            }
        }
        // -1 means there were no headers or no non-empty Content-Length entry. A real length of 0
        // returns 0.
        return -1;
    }
}
