/*
 * Stores byte blobs as files in one directory, with the key's URL-encoded form as the file name.
 * store writes; exists and getFile find; cleanup and clear remove.
 */
package com.alnora.webreader.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.alnora.webreader.logger.LogWebReader;

/**
 * A DiskCache of one file per key in a directory, each named from its key.
 */
public class FileDiskCache implements DiskCache {
	private File mDir;

	public FileDiskCache(File dir) {
		mDir = dir;
		// Makes the directory and its parents when missing, so later writes have a place.
		mDir.mkdirs();
	}

	@Override
	public String getPath() {
		return mDir.getAbsolutePath();
	}

	@Override
	public boolean exists(String key) {
		return getFile(key).exists();
	}

	@Override
	public File getFile(String key) {
		try {
			// Encoding keeps slashes and other separators out of the name, so each key is one flat
			// file: "a/b c" becomes "a%2Fb+c".
			return new File(mDir, URLEncoder.encode(key, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this path is not reached in practice.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public InputStream getInputStream(String key) throws IOException {
		return new FileInputStream(getFile(key));
	}

	@Override
	public void clear() {
		File[] files = mDir.listFiles();
		if (files != null)
			for (File f : files)
				f.delete();
	}

	@Override
	public void invalidate(String key) {
		getFile(key).delete();
	}

	/** Removes empty files that a failed store left behind. */
	@Override
	public void cleanup() {
		File[] files = mDir.listFiles();
		if (files != null)
			for (File f : files)
				if (f.length() == 0)
					f.delete();
	}

	@Override
	public void store(String key, byte[] data) {
		store(key, new ByteArrayInputStream(data));
	}

	@Override
	public void store(String key, InputStream is) {
		OutputStream out = null;
		try {
			// Opening the stream truncates any earlier file for the key, so a store replaces it.
			out = new FileOutputStream(getFile(key));
			byte[] buf = new byte[4096];
			int len;
			while ((len = is.read(buf)) > 0)
				out.write(buf, 0, len);
		} catch (IOException e) {
			LogWebReader.e(e.getMessage());
			// The partly written file is deleted, so exists reports no entry for the key.
			invalidate(key);
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				LogWebReader.e(e.getMessage());
			}
		}
	}
}
