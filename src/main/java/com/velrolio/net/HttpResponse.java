/*
 * Keeps one response body as text and parses it anew as a JSON object or array on each call.
 */
package com.velrolio.net;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能说明：HttpResponse 接口返回的内容
 */
public final class HttpResponse {

	private final String body;

	HttpResponse(String body) {
		this.body = body;
	}

	public final JSONObject getObject() throws Exception {
		return new JSONObject(body);
	}

	public final JSONArray getArray() throws Exception {
		return new JSONArray(body);
	}
}
