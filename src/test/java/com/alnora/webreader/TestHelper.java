/*
 * Gives the tests a local HTTP server process started on first use, a poll loop that runs the main
 * looper while background work finishes, and the step that turns a started Intent into the next
 * activity. sPort is static, so the server outlives each test class and is shared by every test in
 * the JVM.
 */
package com.alnora.webreader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/**
 * What the tests share: the server stand-in, started once, and the steps between screens.
 */
public class TestHelper {
	/**
	 * This is 0 until the first call to server and then holds the child server's port.
	 */
	private static int sPort;

	/** Starts the server stand-in once, and points the app's requests at it or, when down, nowhere. */
	public static synchronized void server(boolean up) throws Exception {
		if (sPort == 0) {
			// Binding port 0 lets the system pick a free port. The socket is closed at once so the
			// child process can bind that port.
			ServerSocket socket = new ServerSocket(0);
			sPort = socket.getLocalPort();
			socket.close();
			// This runs the test JVM's own java executable on a source file, passing the port, and
			// sends all of its output to a log under target.
			final Process process = new ProcessBuilder(ProcessHandle.current().info().command().get(),
					"stubs/server/MoaServer.java", String.valueOf(sPort)).redirectErrorStream(true)
					.redirectOutput(new File("target/moa-server.log")).start();
			// The child process is ended when the test JVM exits.
			Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
			// The call blocks until a connection succeeds, so the first request cannot race the
			// child's startup.
			waitFor(() -> {
				try (Socket s = new Socket("127.0.0.1", sPort)) {
					return true;
				} catch (Exception e) {
					return false;
				}
			});
		}
		// The property is written on every call, so each test's later requests follow its last
		// choice; down uses port 1, where the tests expect nothing to answer.
		System.setProperty("http.proxyPort", String.valueOf(up ? sPort : 1));
	}

	/** Runs the main looper until done holds, for 20 s at most. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// The condition is checked before any looping, so one that already holds returns at once.
		// Each pass sleeps 10 ms and then runs the tasks posted to the main looper.
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Runs the main looper for a while, for what must not happen. */
	public static void settle() throws Exception {
		long end = System.currentTimeMillis() + 500;
		// The condition ignores the app, so this never ends early.
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Opens the screen that the activity started last, with its Intent. */
	public static <T extends Activity> T open(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class name is also the failure message. If nothing was started, the Intent is null
		// and this line throws NullPointerException.
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
