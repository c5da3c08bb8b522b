/*
 * Receives an API call's answer on the main thread.
 */
package com.lin.http.core;

/** A failed call's response has a null result(). */
public interface ResponseListener {
	void onResponse(HttpResponse response);
}
