/*
 * Writes debug and error lines to the platform log. String.valueOf turns a null message, which
 * e.getMessage() can return, into "null".
 */
package com.alnora.webreader.logger;

import android.util.Log;

/**
 * The app's log calls go through here.
 */
public class LogWebReader {
	private static final String TAG = "WebReader";

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
