/*
 * Gathers static helpers: a fade-in animation for list rows, a share chooser for text with an
 * optional picture, and a blocking HTTP GET used by the requests and the image fetcher.
 */
package com.alnora.webreader.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FunctionUtil {
	/** Rows fade in one after another. */
	public static LayoutAnimationController getListAnimationController() {
		Animation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(300);
		// The delay is a fraction of the duration, so each row starts 150 ms after the one before
		// and the fifth row starts at 600 ms.
		return new LayoutAnimationController(animation, 0.5f);
	}

	/** Offers the text, and the picture when there is one, to the apps that can send them. */
	public static void shareContent(Context context, String content, Bitmap bitmap) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, content);
		if (bitmap != null) {
			// The picture is saved to the device's media store to get a content URI; when that
			// fails, the share falls back to text only.
			String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, null, null);
			if (uri != null) {
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
			}
		}
		context.startActivity(Intent.createChooser(intent, "分享"));
	}

	/** The body of an HTTP GET. */
	public static byte[] download(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// This must run off the UI thread. An HTTP error status makes it throw IOException,
			// and the whole body is held in memory.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) > 0)
				out.write(buf, 0, len);
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}
}
