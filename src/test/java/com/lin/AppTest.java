/*
 * Base class for the Robolectric tests. Before each test it sets the api.host system property to a
 * WebServiceStub server held in a static field, so one server and its data are shared by every
 * test in the JVM. It also gives helpers for a port with nothing listening, a polling wait that
 * drives the main looper, and a scroll to the last row that waits for the next page.
 */
package com.lin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import stub.WebServiceStub;

/** Points the app at the stand-in server of stubs/ on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	private static WebServiceStub stub;

	@Before
	public void pointAtStub() throws IOException {
		// Created on first use only. Later tests reuse the same server, so likes and comments
		// posted by earlier tests stay in its data.
		if (stub == null)
			stub = new WebServiceStub();
		System.setProperty("api.host", stub.host());
	}

	protected static String deadHost() throws IOException {
		// Binds a free port and closes it again at once, so connections to the returned address
		// are normally refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			return "127.0.0.1:" + socket.getLocalPort();
		}
	}

	/** Runs the main looper until the condition holds, for 10 s at most. */
	protected static void waitFor(BooleanSupplier condition) {
		// Checks every 10 ms (parkNanos of 10,000,000 ns) and runs the due main-looper tasks
		// between checks, so that posted callbacks can make the condition true.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); LockSupport.parkNanos(10000000)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	protected static void scrollToEnd(ListView list, int count) {
		list.setSelection(list.getCount() - 1);
		waitFor(() -> list.getCount() == count);
	}
}
