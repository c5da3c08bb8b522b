/*
 * Body text of an API call, or null when the call failed; only RequestManager creates it.
 */
package com.lin.http.core;

public class HttpResponse {
	private final String text;

	HttpResponse(String text) {
		this.text = text;
	}

	public String result() {
		return text;
	}
}
