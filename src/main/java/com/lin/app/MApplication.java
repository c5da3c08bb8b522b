/*
 * Application subclass that stores itself in a static field for global access and owns the single
 * RequestManager. onCreate also creates the ROM save directory.
 */
package com.lin.app;

import android.app.Application;

import com.lin.http.core.RequestManager;
import com.lin.util.AppPaths;

import java.io.File;

public class MApplication extends Application {
	private static MApplication instance;
	private final RequestManager requestManager = new RequestManager();

	@Override
	public void onCreate() {
		super.onCreate();
		// getInstance returns null until this line runs, so no code may use it before the
		// application is created.
		instance = this;
		new File(AppPaths.romDir).mkdirs();
	}

	public static MApplication getInstance() {
		return instance;
	}

	public RequestManager getRequestManager() {
		return requestManager;
	}

	public RequestManager getDownloadManager() {
		// Both accessors return the same manager, so API calls and downloads share one thread
		// pool.
		return requestManager;
	}
}
