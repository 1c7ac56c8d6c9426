/*
 * Sends GET or POST requests described by an HttpConfig on an AsyncTask and reports each outcome
 * to a ResponseCallback on the main thread. Every instance shares the connection pool and the
 * parameters built in the static block, where http uses port 80 and https uses SslSocketFactory on
 * 443. Each instance has its own client, so cookies from one response stay in its store for later
 * requests on that instance. execute captures the config and callback into a RequestTask. Its
 * background step calls performRequest, and its post-execute step turns null into onError and data
 * into onStream or onString.
 */
package com.nordatix.http;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.nordatix.http.HttpConfig.HttpMethod;
import com.nordatix.http.HttpConfig.ParamMethod;
import com.nordatix.http.HttpConfig.ResponseData;
import com.nordatix.http.HttpConfig.ResponseMethod;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.UnsupportedCharsetException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequester {
	public static String LOG_TAG = HttpRequester.class.getSimpleName();
	public static String CONTENT_TYPE_JSON = "application/json";
	public static String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
	
	/**
	 * Shared by every instance and set once in the static block below.
	 */
	private static ClientConnectionManager connectionManager = null;
	private static HttpParams httpParams = new BasicHttpParams();
	static {
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", new SslSocketFactory(), 443));

		// Pool limits: at most 800 connections overall and 400 per route. A caller waits up to
		// 10000 ms for a free pooled connection before the request fails.
		ConnManagerParams.setMaxTotalConnections(httpParams, 800);
		ConnManagerParams.setTimeout(httpParams, 10000);
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams,
				new ConnPerRouteBean(400));
		// 10000 ms to open a connection and 10000 ms of read inactivity before a socket timeout.
		HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
		HttpConnectionParams.setSoTimeout(httpParams, 10000);
		// Redirects are not followed, so a 3xx reply reaches performRequest as a non-200 status
		// and ends in onError.
		HttpClientParams.setRedirecting(httpParams, false);
		connectionManager = new ThreadSafeClientConnManager(httpParams,
				schemeRegistry);
	}
	/**
	 * Built on the shared pool and params; its cookie store keeps cookies across calls on this
	 * instance.
	 */
	private DefaultHttpClient httpClient = null;
	private HttpConfig config = null;
	private ResponseCallback callback = null;

	/**
	 * At most one of these runs per request, on the main thread: onError when no data came back,
	 * otherwise onStream or onString depending on the response mode.
	 */
	public interface ResponseCallback {
		void onError(String message);

		void onStream(InputStream stream);

		void onString(String result);
	}

	public HttpRequester() {
		httpClient = new DefaultHttpClient(connectionManager, httpParams);
	}

	/**
	 * Stores the config and callback on the instance; each task keeps those of its own call, so a
	 * second call before the first finishes does not change the first. On API levels above 10,
	 * tasks go to the thread pool so they run in parallel rather than serially.
	 */
	public void execute(HttpConfig httpConfig, ResponseCallback callback) {
		this.config = httpConfig;
		this.callback = callback;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			new RequestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			new RequestTask().execute();
		}
	}

	/**
	 * Returns null on every failure: a null URL, an encoding error, an I/O error, an unreadable
	 * body or a status other than 200. RequestTask turns null into onError. For example, a 404
	 * logs the code, drains the body and returns null.
	 */
	private ResponseData performRequest(HttpConfig config) {
		ResponseData responseData = null;
		String url = config.getUrl();
		HttpMethod httpMethod = config.getHttpMethod();
		HttpPost httpPost = null;
		HttpGet httpGet = null;
		if (httpMethod == HttpMethod.GET) {
			if (url == null) {
				return responseData;
			}
			httpGet = new HttpGet(url);
		} else if (httpMethod == HttpMethod.POST) {
			if (url == null) {
				return responseData;
			}
			httpPost = new HttpPost(url);
		}
		if (httpMethod == HttpMethod.GET) {
			// Keep-Alive asks the server to keep the pooled connection open so later requests can
			// reuse it.
			httpGet.addHeader("Connection", "Keep-Alive");
		} else if (httpMethod == HttpMethod.POST) {
			httpPost.addHeader("Connection", "Keep-Alive");
		}
		// request with header
		Map headerMap = config.getHeaderMap();// 请求需要的header
		// These are added after Keep-Alive with addHeader, so a Connection entry in the map adds a
		// second value rather than replacing the first.
		if (headerMap != null) {
			Iterator iterator = headerMap.entrySet().iterator();
			while (iterator.hasNext()) {
				@SuppressWarnings("unchecked")
				Entry<String, String> entry = (Entry<String, String>) iterator
						.next();
				if (httpMethod == HttpMethod.GET) {
					httpGet.addHeader(entry.getKey(), entry.getValue());
				} else if (httpMethod == HttpMethod.POST) {
					httpPost.addHeader(entry.getKey(), entry.getValue());
				}
			}
		}
		// rembember previous cookie
		CookieStore cookieStore = null;
		// Uses the client's own store, so cookies from earlier responses on this instance are sent
		// along with the ones added below.
		cookieStore = httpClient.getCookieStore();
		// request with cookie map
		Map cookieMap = config.getCookieMap();// 请求中需要添加的cookie
		if (cookieMap != null) {
			Iterator iterator = cookieMap.entrySet().iterator();
			while (iterator.hasNext()) {
				@SuppressWarnings("unchecked")
				Entry<String, String> entry = (Entry<String, String>) iterator
						.next();
				// Each cookie is scoped to the request URL's host and path. A URL whose path is
				// /api/login gives a cookie for that host with path /api/login only.
				BasicClientCookie basicClientCookie = new BasicClientCookie(
						entry.getKey(), entry.getValue());
				Uri uri = Uri.parse(config.getUrl());
				basicClientCookie.setDomain(uri.getHost());
				basicClientCookie.setPath(uri.getPath());
				cookieStore.addCookie(basicClientCookie);
			}
		}
		// request with cookie string
		String cookieString = config.getCookieString();
		// A cookie string goes out as a raw Cookie header, in addition to any cookies the store
		// sends.
		if (httpMethod == HttpMethod.GET) {
			if (cookieString != null) {
				httpGet.addHeader("Cookie", cookieString);
			}
		} else if (httpMethod == HttpMethod.POST) {
			if (cookieString != null) {
				httpPost.addHeader("Cookie", cookieString);
			}
		}

		// Only logs the store's contents; nothing here changes the request.
		List<Cookie> cookies = cookieStore.getCookies();
		if (cookies != null) {
			Iterator cookieIterator = cookies.iterator();
			while (cookieIterator.hasNext()) {
				Cookie cookie = (Cookie) cookieIterator.next();
				Log.d(LOG_TAG, "Cookie domain is " + cookie.getDomain());
				Log.d(LOG_TAG, "Cookie path is " + cookie.getPath());
				Log.d(LOG_TAG, "Cookie key is " + cookie.getName());
				Log.d(LOG_TAG, "Cookie value is " + cookie.getValue());
			}
		}

		// Only POST gets a body; for GET the param settings are ignored.
		if (httpMethod == HttpMethod.POST) {
			ParamMethod paramMethod = config.getParamMethod();
			if (paramMethod.equals(ParamMethod.JSON)) {
				Log.d(LOG_TAG, "请求参数格式为json");
				// request with json
				String jsonString = config.getRequestJson();
				if (jsonString != null) {
					StringEntity stringEntity = null;
					try {
						stringEntity = new StringEntity(jsonString,
								HTTP.UTF_8);
					} catch (UnsupportedCharsetException e) {
						e.printStackTrace();
						return responseData;
					}
					// Overrides the entity's content type so the body is labelled
					// application/json.
					stringEntity.setContentType(CONTENT_TYPE_JSON);
					httpPost.setEntity(stringEntity);
				}

			} else if (paramMethod.equals(ParamMethod.PLAIN)) {
				Log.d(LOG_TAG, "请求参数格式为key-value");
				// request with plain key-value params
				List params = config.getRequestParams();
				if (params != null) {
					UrlEncodedFormEntity formEntity = null;
					try {
						// Encodes the pairs as a UTF-8 form body. For example, name a with value b
						// c becomes a=b+c.
						formEntity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						return responseData;
					}
					httpPost.setEntity(formEntity);
				}
			} else if (paramMethod.equals(ParamMethod.NONE)) {
				Log.d(LOG_TAG, "无请求参数");
			}
		}
		HttpResponse httpResponse = null;
		if (httpMethod == HttpMethod.GET) {
			try {
				httpResponse = httpClient.execute(httpGet);
				
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return responseData;
			} catch (IOException e) {
				e.printStackTrace();
				return responseData;
			}
		} else if (httpMethod == HttpMethod.POST) {
			try {
				httpResponse = httpClient.execute(httpPost);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return responseData;
			} catch (IOException e) {
				e.printStackTrace();
				return responseData;
			}
		}
		// ResponseData is an inner class of HttpConfig, so it has to be created through the config
		// instance.
		ResponseData data = config.new ResponseData();
		// Only 200 counts as success. Any other code, including 201 or 204, goes to the error
		// branch.
		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			HttpEntity httpEntity = httpResponse.getEntity();
			if (config.getResponseMethod() == ResponseMethod.RP_STREAM) {
				try {
					// The stream is handed on unread, so the connection stays held until the
					// consumer reads it to the end or closes it.
					data.setStream(httpEntity.getContent());
				} catch (IllegalStateException e) {
					e.printStackTrace();
					return responseData;
				} catch (IOException e) {
					e.printStackTrace();
					return responseData;
				}
			} else if (config.getResponseMethod() == ResponseMethod.RP_STRING) {
				StringBuffer stringBuffer = new StringBuffer();
				try {
					// Reads the whole body as UTF-8 text; reading it to the end also frees the
					// connection for reuse.
					data.setText(stringBuffer.append(
							EntityUtils.toString(httpEntity, "utf-8"))
							.toString());
				} catch (ParseException e) {
					e.printStackTrace();
					return responseData;
				} catch (IOException e) {
					e.printStackTrace();
					return responseData;
				}
			}
			responseData = data;
		} else {
			Log.d(LOG_TAG, "network error id " + httpResponse.getStatusLine().getStatusCode());
			// The body is consumed, so the pooled connection is released.
			try {
				if (httpResponse.getEntity() != null) {
					httpResponse.getEntity().consumeContent();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return responseData;
		}
		return responseData;
	}

	private class RequestTask extends AsyncTask<Void, Void, Object> {
		/**
		 * Field initializers run in the RequestTask constructor. execute calls that constructor
		 * right after setting the outer fields, so these read the values of that call.
		 */
		private final HttpConfig config = HttpRequester.this.config;
		private final ResponseCallback callback = HttpRequester.this.callback;

		@Override
		protected Object doInBackground(Void... params) {
			return runRequest(params);
		}

		@Override
		protected void onPostExecute(Object result) {
			deliverResult(result);
		}

		/**
		 * A null result means performRequest failed. A non-null result is cast back to
		 * ResponseData and routed by the response mode of the captured config.
		 */
		protected void deliverResult(Object result) {
			if (result != null) {
				if(callback != null){
					if (config.getResponseMethod() == ResponseMethod.RP_STREAM) {
						callback.onStream(((ResponseData) result).getStream());
					} else if (config.getResponseMethod() == ResponseMethod.RP_STRING) {
						callback.onString(((ResponseData) result).getText());
					}
				}
				super.onPostExecute(result);
			} else {
				if (callback != null) {
					callback.onError("network error");
				}
			}
		}

		/**
		 * Runs on the AsyncTask worker thread, so the blocking network call stays off the main
		 * thread.
		 */
		protected Object runRequest(Void... params) {
			return performRequest(config);
		}

	}

	/**
	 * Delegates every check to the first trust manager the platform factory builds for the given
	 * key store. Passing null, as createSslContext does, makes the factory use the platform's
	 * default trusted certificates.
	 */
	public static class ValidatingTrustManager implements X509TrustManager {
		private X509TrustManager delegate = null;

		public ValidatingTrustManager(KeyStore keyStore) throws KeyStoreException,
				NoSuchAlgorithmException {
			TrustManagerFactory factory = TrustManagerFactory
					.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init(keyStore);
			TrustManager[] trustManagers = factory.getTrustManagers();
			// An empty array leaves nothing to delegate to, so construction fails instead of
			// leaving delegate null.
			if (trustManagers.length != 0) {
				this.delegate = (X509TrustManager) trustManagers[0];
			} else {
				throw new NoSuchAlgorithmException("no trust manager found");
			}
		}

		public void checkClientTrusted(
				X509Certificate[] x509CertificateArray, String authType)
				throws CertificateException {
			this.delegate.checkClientTrusted(x509CertificateArray, authType);
		}

		public void checkServerTrusted(
				X509Certificate[] x509CertificateArray, String authType)
				throws CertificateException {
			this.delegate.checkServerTrusted(x509CertificateArray, authType);
		}

		public X509Certificate[] getAcceptedIssuers() {
			return this.delegate.getAcceptedIssuers();
		}
	}

	/**
	 * Opens TLS sockets from a lazily built context. Before returning a socket, it checks that
	 * socket's certificate against the host name using the browser-compatible rules.
	 */
	public static class SslSocketFactory implements LayeredSocketFactory,
			org.apache.http.conn.scheme.SocketFactory {
		private static final X509HostnameVerifier HOSTNAME_VERIFIER = org.apache.http.conn.ssl.SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;

		private SSLContext sslContext = null;

		/**
		 * Returns the socket only if the host matches. Otherwise it closes the socket, ignores any
		 * close error and rethrows the verification error.
		 */
		private static Socket verifyHostname(SSLSocket sslSocket, String host) throws IOException {
			try {
				HOSTNAME_VERIFIER.verify(host, sslSocket);
			} catch (IOException e) {
				try {
					sslSocket.close();
				} catch (IOException ignored) {
				}
				throw e;
			}
			return sslSocket;
		}

		/**
		 * Any failure, including a missing trust manager, is rethrown as an IOException that
		 * carries only the message.
		 */
		private static SSLContext createSslContext() throws IOException {
			try {
				SSLContext sslContext = SSLContext.getInstance("TLS");
				X509TrustManager[] trustManagers = new X509TrustManager[] { new ValidatingTrustManager(
						null) };
				sslContext.init(null, trustManagers, null);
				return sslContext;
			} catch (Exception e) {
				throw new IOException(e.getMessage());
			}
		}

		/**
		 * Built on first use, then reused by later sockets from this factory instance.
		 */
		private SSLContext getSslContext() throws IOException {
			if (this.sslContext == null) {
				this.sslContext = createSslContext();
			}
			return this.sslContext;
		}

		public Socket connectSocket(Socket socket, String host, int port,
				InetAddress localAddress, int localPort, HttpParams params) throws IOException {
			int connectionTimeout = HttpConnectionParams.getConnectionTimeout(params);
			int soTimeout = HttpConnectionParams.getSoTimeout(params);
			InetSocketAddress remoteAddress = new InetSocketAddress(host, port);
			SSLSocket sslSocket = (SSLSocket) (socket != null ? socket
					: this.createSocket());
			// Binds locally only when an address or a positive port is given; a negative port
			// becomes 0, which lets the system choose one.
			if (localAddress != null || localPort > 0) {
				if (localPort < 0) {
					localPort = 0;
				}

				InetSocketAddress localSocketAddress = new InetSocketAddress(localAddress, localPort);
				sslSocket.bind(localSocketAddress);
			}

			// Connecting uses the connection timeout and later reads use the socket timeout, both
			// taken from params (10000 ms each in the shared params).
			sslSocket.connect(remoteAddress, connectionTimeout);
			sslSocket.setSoTimeout(soTimeout);
			return verifyHostname(sslSocket, host);
		}

		public Socket createSocket() throws IOException {
			return this.getSslContext().getSocketFactory().createSocket();
		}

		public boolean isSecure(Socket socket) {
			return true;
		}

		/**
		 * Layers TLS over an already connected socket and verifies the host the same way
		 * connectSocket does.
		 */
		public Socket createSocket(Socket socket, String host, int port,
				boolean autoClose) throws IOException {
			SSLSocket sslSocket = (SSLSocket) this.getSslContext().getSocketFactory()
					.createSocket(socket, host, port, autoClose);
			return verifyHostname(sslSocket, host);
		}

		/**
		 * All instances compare equal and share one hash code, since no instance has settings of
		 * its own.
		 */
		public boolean equals(Object object) {
			return object != null
					&& object.getClass().equals(
							HttpRequester.SslSocketFactory.class);
		}

		public int hashCode() {
			return HttpRequester.SslSocketFactory.class.hashCode();
		}
	}
}
