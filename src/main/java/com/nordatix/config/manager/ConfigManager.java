/*
 * Reads the bundled config.json into a string map the first time getInstance is called, then
 * answers every lookup from that map; getConfig and getValue do the same lookup as getString. A
 * read or parse error is printed and the map keeps whatever was stored before it, so missing keys
 * then return null.
 */
package com.nordatix.config.manager;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 应用配置：读取 assets/config.json（键值均为字符串的平面对象），一次读入后按键查询。
 */
public class ConfigManager {
	private static final String CONFIG_FILE = "config.json";
	private static ConfigManager instance = null;

	private HashMap<String, String> values = new HashMap<String, String>();

	/**
	 * Synchronized so two threads cannot each build an instance; only the application context is
	 * passed on, so the long-lived singleton does not keep the caller's Activity.
	 */
	public static synchronized ConfigManager getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigManager(context.getApplicationContext());
		}
		return instance;
	}

	private ConfigManager(Context context) {
		InputStream in = null;
		try {
			in = context.getAssets().open(CONFIG_FILE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			// The asset is copied in 1024-byte reads into memory so it can be decoded as UTF-8 in
			// one piece.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			JSONObject json = new JSONObject(out.toString("UTF-8"));
			Iterator keys = json.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				values.put(key, json.getString(key));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 按键取配置值，没有该键时返回null
	 */
	public String getString(String key) {
		return values.get(key);
	}

	public String getConfig(String key) {
		return getString(key);
	}

	public String getValue(String key) {
		return getString(key);
	}
}
