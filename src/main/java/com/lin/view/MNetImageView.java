/*
 * Shows an image from a URL by reading it from a local file when that file exists, or else
 * downloading it there through the application's download manager. loadImage records the URL,
 * derives the file from the URL's generated key, then either decodes the file at once or starts a
 * DownloadRequest with this view as its listener. When the download ends, onRequestFinish decodes
 * the saved file, but only while the finished request's URL is still the one last given to
 * loadImage. The start, progress and failure callbacks do nothing.
 */
package com.lin.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lin.app.MApplication;
import com.lin.http.core.HttpFailure;
import com.lin.http.core.HttpRequest;
import com.lin.http.core.RequestListener;
import com.lin.http.download.DownloadRequest;
import com.lin.http.util.KeyGenerator;
import com.lin.util.MarketConstants;

import java.io.File;

public class MNetImageView extends ImageView implements RequestListener {
	private String url;

	public MNetImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * With cache true the file goes under MarketConstants.IMAGE_PATH, otherwise under the app's
	 * cache directory. The file name is KeyGenerator's key for the URL, so later calls for the
	 * same URL find the same file.
	 */
	public void loadImage(String url, boolean cache) {
		// Set before any download starts, so that a callback from an earlier request can be told
		// apart from the current one.
		this.url = url;
		File file = new File(cache ? MarketConstants.IMAGE_PATH : getContext().getCacheDir().getPath(),
				KeyGenerator.getInstance().generate(url));
		if (file.exists()) {
			setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
		} else {
			DownloadRequest request = DownloadRequest.create(url, null);
			request.setSavePath(file.getPath());
			MApplication.getInstance().getDownloadManager().execute(request, this);
		}
	}

	@Override
	public void onRequestFinish(HttpRequest request, HttpFailure failure) {
		// A recycled row may have asked for another image since.
		if (request.url.equals(url))
			setImageBitmap(BitmapFactory.decodeFile(((DownloadRequest) request).getSavePath()));
	}

	@Override
	public void onRequestStart(HttpRequest request) {
	}

	@Override
	public void onRequestProgress(HttpRequest request, int current, int length) {
	}

	@Override
	public void onRequestFailed(HttpRequest request, HttpFailure failure) {
	}
}
