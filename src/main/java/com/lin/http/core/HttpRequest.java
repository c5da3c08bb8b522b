/*
 * Base request holding a URL, its own copies of params and headers (null maps count as empty), and
 * a cancelled flag that RequestManager checks before each delivery.
 */
package com.lin.http.core;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
	public final String url;
	public final Map<String, String> params = new HashMap<String, String>();
	public final Map<String, String> headers = new HashMap<String, String>();
	/**
	 * volatile because cancel may be called on one thread while other threads read the flag.
	 */
	volatile boolean cancelled;

	protected HttpRequest(String url, Map<String, String> params, Map<String, String> headers) {
		this.url = url;
		if (params != null)
			this.params.putAll(params);
		if (headers != null)
			this.headers.putAll(headers);
	}
}
