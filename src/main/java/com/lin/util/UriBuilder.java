/*
 * Builds a nesrom URI whose authority is the route and whose query carries each map entry, a null
 * value becoming the text "null"; a null map gives no query.
 */
package com.lin.util;

import android.net.Uri;

import java.util.Map;

/** nesrom://route?name=value..., which RouteActivity shows. */
public class UriBuilder {
	public static String build(String route, Map<String, Object> params) {
		Uri.Builder builder = new Uri.Builder().scheme("nesrom").authority(route);
		if (params != null) {
			for (Map.Entry<String, Object> param : params.entrySet()) {
				builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
			}
		}
		return builder.build().toString();
	}
}
