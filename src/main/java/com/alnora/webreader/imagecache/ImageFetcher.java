/*
 * Downloads a picture, stores the raw bytes in the disk cache, then decodes it scaled down by a
 * power of two.
 */
package com.alnora.webreader.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alnora.webreader.logger.LogWebReader;
import com.alnora.webreader.util.FunctionUtil;

import java.io.IOException;

/**
 * An ImageWorker that downloads the pictures and scales them to about the given size.
 */
public class ImageFetcher extends ImageWorker {
	private int mImageSize;

	public ImageFetcher(Context context, int imageSize) {
		super(context);
		mImageSize = imageSize;
	}

	@Override
	protected Bitmap processBitmap(String url, ImageCache cache) {
		byte[] data;
		try {
			data = FunctionUtil.download(url);
		} catch (IOException e) {
			LogWebReader.e(e.getMessage());
			// A failed download gives null, so the view keeps its loading image.
			return null;
		}
		if (cache != null)
			cache.getDiskCache().store(url, data);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = 1;
		// The sample size doubles while halving again would keep the longest side at or above
		// mImageSize. For 4000 by 3000 with mImageSize 800: 2000 and 1000 pass but 500 doesn't, so
		// the size is 4 and the result 1000 by 750. A size of 0 or less decodes at full size.
		while (mImageSize > 0 && Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= mImageSize)
			options.inSampleSize *= 2;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
