/*
 * Runs API calls and downloads on a cached thread pool and hands every callback back to the main
 * thread through one Handler. API calls post their params as a URL-encoded form and deliver the
 * whole body as text. Downloads stream into a ".part" file, report progress, and then rename the
 * file. Cancelling sets a flag that post checks, so no further callbacks arrive for that request.
 */
package com.lin.http.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lin.http.api.ApiRequest;
import com.lin.http.download.DownloadRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs calls off the main thread, answers on it. The property api.host replaces the fixed host. */
public class RequestManager {
	/**
	 * A cached pool reuses idle threads and starts a new one when none is free.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void execute(final ApiRequest request, final ResponseListener listener) {
		executor.execute(() -> {
			// Stays null after any IOException, which listeners see as a failed call.
			String text = null;
			try {
				Uri.Builder form = new Uri.Builder();
				for (Map.Entry<String, String> param : request.params.entrySet()) {
					form.appendQueryParameter(param.getKey(), param.getValue());
				}
				HttpURLConnection connection = open(request);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				// For example, params {pageNo=1, pageSize=15} become a body such as
				// "pageNo=1&pageSize=15", encoded as UTF-8.
				out.write(form.build().getEncodedQuery().getBytes("UTF-8"));
				out.close();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				// Passes length 0 and a null listener, so no progress is reported for API bodies.
				copy(connection.getInputStream(), body, request, 0, null);
				text = body.toString("UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
			HttpResponse response = new HttpResponse(text);
			// The answer is delivered on success and on failure alike, unless the request was
			// cancelled.
			post(request, () -> listener.onResponse(response));
		});
	}

	public void execute(final DownloadRequest request, final RequestListener listener) {
		// Posted before the worker is started, so onRequestStart sits in the main queue ahead of
		// any progress.
		post(request, () -> listener.onRequestStart(request));
		executor.execute(() -> {
			// Writes to savePath + ".part" first, so an unfinished file never sits at the save
			// path.
			File file = new File(request.getSavePath() + ".part");
			try {
				HttpURLConnection connection = open(request);
				file.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(file)) {
					copy(connection.getInputStream(), out, request, connection.getContentLength(), listener);
				}
				file.renameTo(new File(request.getSavePath()));
				post(request, () -> listener.onRequestFinish(request, null));
			} catch (IOException e) {
				// Removes the partial file and passes the exception to the listener.
				file.delete();
				post(request, () -> listener.onRequestFailed(request, new HttpFailure(e)));
			}
		});
	}

	public void cancel(HttpRequest request) {
		request.cancelled = true;
	}

	private HttpURLConnection open(HttpRequest request) throws IOException {
		String host = System.getProperty("api.host");
		String url = host == null ? request.url : request.url.replace("203.0.113.10", host);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		for (Map.Entry<String, String> header : request.headers.entrySet()) {
			connection.setRequestProperty(header.getKey(), header.getValue());
		}
		return connection;
	}

	private void copy(InputStream in, OutputStream out, HttpRequest request, int length, RequestListener listener)
			throws IOException {
		byte[] buffer = new byte[8192];
		int total = 0;
		// read returns -1 at end of stream; a read of zero bytes just loops again.
		for (int count; (count = in.read(buffer)) >= 0;) {
			out.write(buffer, 0, count);
			// current is a running total. For example, reads of 8192 and 100 bytes report 8192 and
			// then 8292 against length, which is -1 when the server sends no Content-Length.
			final int current = total += count;
			if (listener != null)
				post(request, () -> listener.onRequestProgress(request, current, length));
		}
		// Only the input is closed here; the caller owns out.
		in.close();
	}

	private void post(HttpRequest request, Runnable delivery) {
		handler.post(() -> {
			// Checked on the main thread at delivery time, so a cancel from the main thread also
			// stops callbacks that are already queued.
			if (!request.cancelled)
				delivery.run();
		});
	}
}
