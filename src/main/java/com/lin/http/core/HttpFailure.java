/*
 * Holds the IOException behind a failed download so that RequestListener can report it.
 */
package com.lin.http.core;

public class HttpFailure {
	public final Exception exception;

	HttpFailure(Exception exception) {
		this.exception = exception;
	}
}
