/*
 * Pairs a memory LruCache of bitmaps with a DiskCache of raw downloaded bytes, both keyed by URL.
 * ImageWorker reads them in that order, and ImageFetcher writes the disk part.
 */
package com.alnora.webreader.imagecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.alnora.webreader.util.DiskCache;
import com.alnora.webreader.util.FileDiskCache;

import java.io.File;

/**
 * The pictures loaded so far, by URL: the latest in memory, all of them on disk.
 */
public class ImageCache {
	private LruCache<String, Bitmap> mMemoryCache;
	private DiskCache mDiskCache;

	public ImageCache(Context context) {
		// The limit is in bytes, an eighth of the heap. A 64 MB heap gives 8 MB, room for about
		// two 1000 by 750 pictures at four bytes a pixel.
		mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
		mDiskCache = new FileDiskCache(new File(context.getCacheDir(), "images"));
	}

	public DiskCache getDiskCache() {
		return mDiskCache;
	}

	public void addBitmapToCache(String url, Bitmap bitmap) {
		mMemoryCache.put(url, bitmap);
	}

	public Bitmap getBitmapFromMemCache(String url) {
		return mMemoryCache.get(url);
	}

	/** The picture stored on disk for the URL, or null. */
	public Bitmap getBitmapFromDiskCache(String url) {
		if (!mDiskCache.exists(url))
			return null;
		// The file is decoded at full size, without the scaling ImageFetcher applies to fresh
		// downloads.
		return BitmapFactory.decodeFile(mDiskCache.getFile(url).getAbsolutePath());
	}
}
