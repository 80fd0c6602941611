/*
 * Sends GET requests and form-encoded POST requests through HttpURLConnection and returns the
 * whole body as an HttpResponse. Each new connection gets a copy of whatever the header map holds
 * at that moment, so load or reset must come before a request to take effect. Both get and post
 * end in send, which checks the status, reads the body as UTF-8 and always disconnects.
 */
package com.velrolio.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 功能说明：HttpClient 访问接口; an I/O failure or an answer outside 2xx throws, so that the
 * caller can try the next server.
 */
public final class HttpClient {

	/**
	 * Milliseconds, used both as the connect timeout and as the read timeout.
	 */
	private static final int TIMEOUT = 10000;

	/**
	 * Headers sent with every request.
	 */
	private final Map<String, String> headers = new LinkedHashMap<String, String>();

	/**
	 * Drops the headers this client holds.
	 */
	public final void reset() {
		headers.clear();
	}

	/**
	 * Loads the default headers.
	 */
	public final void load() {
		headers.put("Accept", "application/json");
		headers.put("Accept-Charset", "UTF-8");
	}

	public final HttpResponse get(String url) throws IOException {
		return send(open(url, "GET"));
	}

	public final HttpResponse post(String url, RequestParam[] params) throws IOException {
		StringBuilder form = new StringBuilder();
		// Joins the pairs with '&' and URL-encodes each side as UTF-8, so params a=1 and b=x y
		// give a=1&b=x+y; an empty array sends an empty body.
		for (RequestParam param : params) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.getValue(), "UTF-8"));
		}
		HttpURLConnection connection = open(url, "POST");
		// Needed before getOutputStream so the connection accepts a request body.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = connection.getOutputStream();
		try {
			out.write(form.toString().getBytes("UTF-8"));
		} finally {
			out.close();
		}
		return send(connection);
	}

	private HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method);
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		for (Map.Entry<String, String> header : headers.entrySet()) {
			connection.setRequestProperty(header.getKey(), header.getValue());
		}
		return connection;
	}

	private HttpResponse send(HttpURLConnection connection) throws IOException {
		try {
			int code = connection.getResponseCode();
			// A 404 or a 500 becomes an IOException that carries the code and the URL, so callers
			// handle it the same way as a network failure.
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " from " + connection.getURL());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return new HttpResponse(body.toString("UTF-8"));
		} finally {
			// Runs on success and on a thrown status error alike, so the connection is released
			// either way.
			connection.disconnect();
		}
	}
}
