/*
 * Computes once, at process start, the values the screens share and keeps them in static fields
 * read through static getters. onCreate runs before any activity, so the getters are already set
 * when a screen reads them.
 */
package com.alnora.webreader;

import android.app.Application;
import android.util.DisplayMetrics;

import com.alnora.webreader.imagecache.ImageCache;

/**
 * Holds what the screens share: the longest side of the screen, which pictures are scaled to,
 * and the one image cache.
 */
public class WebReaderApplication extends Application {
	private static int mLongest;
	private static ImageCache mImageLruCache;

	@Override
	public void onCreate() {
		super.onCreate();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// The longest side doesn't change with rotation: 720 by 1280 gives 1280 either way.
		mLongest = Math.max(dm.widthPixels, dm.heightPixels);
		mImageLruCache = new ImageCache(this);
	}

	public static int getmLongest() {
		return mLongest;
	}

	public static ImageCache getImageLruCache() {
		return mImageLruCache;
	}
}
