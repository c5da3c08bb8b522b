/*
 * Request type that RequestManager posts as a form and answers through a ResponseListener; it adds
 * nothing to HttpRequest.
 */
package com.lin.http.api;

import com.lin.http.core.HttpRequest;

import java.util.Map;

public class ApiRequest extends HttpRequest {
	public ApiRequest(String url, Map<String, String> params, Map<String, String> headers) {
		super(url, params, headers);
	}
}
