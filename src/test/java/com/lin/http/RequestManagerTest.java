package com.lin.http;

import static org.junit.Assert.*;

import com.lin.AppTest;
import com.lin.app.MApplication;
import com.lin.http.core.*;
import com.lin.http.download.DownloadRequest;

import org.junit.Test;

import java.io.File;
import java.util.*;

/** Answers, downloads and refusals are tested through the screens; here a failed download. */
public class RequestManagerTest extends AppTest implements RequestListener {
	private final List<String> events = new ArrayList<>();

	@Test
	public void failedDownloadReachesOnlyFailurePath() throws Exception {
		System.setProperty("api.host", deadHost());
		File file = new File(MApplication.getInstance().getCacheDir(), "rom.nes");
		DownloadRequest request = DownloadRequest.create("http://203.0.113.10/rom/1.nes", null);
		request.setSavePath(file.getPath());
		MApplication.getInstance().getDownloadManager().execute(request, this);
		waitFor(() -> events.contains("failed"));
		assertEquals(List.of("start", "failed"), events);
		assertFalse(file.exists());
	}

	public void onRequestStart(HttpRequest request) {
		events.add("start");
	}

	public void onRequestProgress(HttpRequest request, int current, int length) {
		events.add("progress");
	}

	public void onRequestFinish(HttpRequest request, HttpFailure failure) {
		events.add("finish");
	}

	public void onRequestFailed(HttpRequest request, HttpFailure failure) {
		events.add("failed");
	}
}
