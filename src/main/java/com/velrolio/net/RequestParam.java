/*
 * One name and value pair that HttpClient.post URL-encodes into a form body; both are fixed at
 * construction.
 */
package com.velrolio.net;

/**
 * 功能说明：RequestParam 一个表单参数
 */
public final class RequestParam {

	private final String name;

	private final String value;

	public RequestParam(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public final String getName() {
		return name;
	}

	public final String getValue() {
		return value;
	}
}
