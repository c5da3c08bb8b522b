/*
 * Download callbacks, all delivered on the main thread: start first, then progress after each
 * buffer, then exactly one of finish or failed.
 */
package com.lin.http.core;

public interface RequestListener {
	void onRequestStart(HttpRequest request);

	void onRequestProgress(HttpRequest request, int current, int length);

	void onRequestFinish(HttpRequest request, HttpFailure failure);

	void onRequestFailed(HttpRequest request, HttpFailure failure);
}
