/*
 * Callers set the cache and the loading image, then call loadImage from the UI thread for each
 * view. A memory hit shows at once; anything else runs in an AsyncTask. The URL is set as the
 * view's tag so that a late result lands only on a view still showing that URL.
 */
package com.alnora.webreader.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Loads pictures into ImageViews off the UI thread: from the memory cache, else the disk cache,
 * else processBitmap. The loading image shows until the picture is there.
 */
public abstract class ImageWorker {
	protected Context mContext;
	private ImageCache mImageCache;
	private Bitmap mLoadingBitmap;

	protected ImageWorker(Context context) {
		mContext = context;
	}

	public void setImageCache(ImageCache imageCache) {
		mImageCache = imageCache;
	}

	public ImageCache getImageCache() {
		return mImageCache;
	}

	public void setLoadingImage(int resId) {
		mLoadingBitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
	}

	public void loadImage(final String url, final ImageView imageView) {
		// The cache is captured once, so the background task uses the same one even if
		// setImageCache is called meanwhile.
		final ImageCache cache = mImageCache;
		Bitmap bitmap = cache == null ? null : cache.getBitmapFromMemCache(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageBitmap(mLoadingBitmap);
		imageView.setTag(url);
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				Bitmap bitmap = cache == null ? null : cache.getBitmapFromDiskCache(url);
				if (bitmap == null)
					bitmap = processBitmap(url, cache);
				if (bitmap != null && cache != null)
					cache.addBitmapToCache(url, bitmap);
				return bitmap;
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				// By then a recycled view may have been given another URL's tag, and the stale
				// picture is dropped.
				if (bitmap != null && url.equals(imageView.getTag()))
					imageView.setImageBitmap(bitmap);
			}
		}.execute();
	}

	/** Makes the picture of the URL, storing it in the cache's disk part when there is one. */
	protected abstract Bitmap processBitmap(String url, ImageCache cache);
}
