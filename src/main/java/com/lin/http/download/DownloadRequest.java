/*
 * Download request that carries only a URL and headers, plus a destination path. setSavePath must
 * be called before the request goes to RequestManager, which writes to that path.
 */
package com.lin.http.download;

import com.lin.http.core.HttpRequest;

import java.util.Map;

public class DownloadRequest extends HttpRequest {
	private String savePath;

	private DownloadRequest(String url, Map<String, String> headers) {
		super(url, null, headers);
	}

	public static DownloadRequest create(String url, Map<String, String> headers) {
		return new DownloadRequest(url, headers);
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
}
