/*
 * Holds the settings for one HTTP request: the URL, sync or async mode, GET or POST, how the body
 * is encoded, how the response is returned, and optional headers and cookies. The constructor
 * fixes the URL and three of the modes, and setParams picks the body encoding and keeps only the
 * matching payload. The requester reads everything back through the getters when it builds the
 * request. ResponseData is an inner class, so each instance is created against a config and
 * carries either a stream or a text body.
 */
package com.nordatix.http;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.message.BasicNameValuePair;

public class HttpConfig {
	/**
	 * Stays null unless the constructor sets it; the requester returns no data when the URL is
	 * null.
	 */
	private String url = null;
	/**
	 * The constructor overwrites this default and those of httpMethod and responseMethod with its
	 * arguments, even when an argument is null.
	 */
	private NetMethod netMethod = NetMethod.SYNC;
	private HttpMethod httpMethod = HttpMethod.GET;
	/**
	 * Defaults to NONE, so a POST sent without a setParams call has no body.
	 */
	private ParamMethod paramMethod = ParamMethod.NONE;
	private ResponseMethod responseMethod = ResponseMethod.RP_STRING;
	private CookieMethod cookieMethod = CookieMethod.COOKIE_MAP;

	/**
	 * Items are expected to be BasicNameValuePair, because toString casts each one to that type.
	 */
	private List requestParams = null;
	private String requestJson = null;
	private Map headerMap = null;
	private Map cookieMap = null;
	private String cookieString = null;

	public enum NetMethod {
		SYNC, ASYNC
	}

	public enum HttpMethod {
		GET, POST
	}

	public enum ParamMethod {
		NONE, JSON, PLAIN
	}

	public enum ResponseMethod {
		RP_STREAM, RP_STRING
	}

	public enum CookieMethod {
		COOKIE_STRING, COOKIE_MAP
	}
	
	/**
	 * Only one field is filled: stream for RP_STREAM, text for RP_STRING; the other stays null.
	 */
	public class ResponseData {
		private InputStream stream;
		private String text;
		
		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public InputStream getStream() {
			return stream;
		}

		public void setStream(InputStream stream) {
			this.stream = stream;
		}

	}

	public HttpConfig(String url, NetMethod netMethod, HttpMethod httpMethod,
			ResponseMethod responseMethod) {
		super();
		this.url = url;
		this.netMethod = netMethod;
		this.httpMethod = httpMethod;
		this.responseMethod = responseMethod;
	}

	public HttpMethod getHttpMethod() {
		return httpMethod;
	}

	public ResponseMethod getResponseMethod() {
		return responseMethod;
	}

	public ParamMethod getParamMethod() {
		return paramMethod;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Only the payload that matches the mode is stored, and any value stored earlier stays in
	 * place. With NONE neither argument is kept. A JSON call made after a PLAIN one leaves the
	 * earlier params set while the mode reads JSON.
	 */
	public void setParams(ParamMethod paramMethod, List requestParams,
			String requestJson) {
		this.paramMethod = paramMethod;
		if (this.paramMethod == ParamMethod.JSON) {
			this.requestJson = requestJson;
		} else if (this.paramMethod == ParamMethod.PLAIN) {
			this.requestParams = requestParams;
		}
	}

	public String getRequestJson() {
		return requestJson;
	}

	public List getRequestParams() {
		return requestParams;
	}

	public Map getHeaderMap() {
		return headerMap;
	}

	public String getCookieString() {
		return cookieString;
	}

	public Map getCookieMap() {
		return cookieMap;
	}

	/**
	 * Joins the sections with no separators between them. Map entries print as key=value&, and
	 * each request pair prints its name and its value.
	 */
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		if (url != null) {
			stringBuilder.append("url is  ==== > " + url);
		}
		if (httpMethod != null) {
			stringBuilder.append("mHttpMethod is  ==== > " + httpMethod);
		}
		if (paramMethod != null) {
			stringBuilder.append("mParamMethod is  ==== > " + paramMethod);
		}
		if (responseMethod != null) {
			stringBuilder.append("mResponseMethod is  ==== > "
					+ responseMethod);
		}
		if (cookieMethod != null) {
			stringBuilder.append("mCookieMethod is  ==== > " + cookieMethod);
		}
		if (httpMethod != null) {
			stringBuilder.append("mHttpMethod is  ==== > " + httpMethod);
		}
		if (headerMap != null) {
			stringBuilder.append("mHeaderMap is  ==== >  as bellow");
			Iterator iterator = headerMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = (Entry<String, String>) iterator
						.next();

				stringBuilder.append(entry.getKey() + "=" + entry.getValue()
						+ "&");
			}
		}
		if (requestParams != null) {
			stringBuilder.append("requestMap is  ==== >  as bellow");
			Iterator iterator = requestParams.iterator();
			while (iterator.hasNext()) {
				BasicNameValuePair nameValuePair = (BasicNameValuePair) iterator
						.next();
				stringBuilder.append("key is  ==== > " + nameValuePair.getName());
				stringBuilder.append("value is  ==== > "
						+ nameValuePair.getValue());
			}
		}
		if (requestJson != null) {
			stringBuilder.append("mRequestJson is  ==== > " + requestJson);
		}
		if (cookieMap != null) {
			stringBuilder.append("mCookieMap is  ==== >  as bellow");
			Iterator iterator = cookieMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Entry<String, String> entry = (Entry<String, String>) iterator
						.next();

				stringBuilder.append(entry.getKey() + "=" + entry.getValue()
						+ "&");
			}
		}
		if (cookieString != null) {
			stringBuilder.append("mCookieString is  ==== > " + cookieString);
		}

		return stringBuilder.toString();
	}
}
