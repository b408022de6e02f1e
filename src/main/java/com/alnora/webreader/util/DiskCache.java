/*
 * Declares a key-based disk cache contract: getting its directory, checking for and reading the
 * file under a key, and storing data from bytes or a stream.
 */
package com.alnora.webreader.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface DiskCache {

	String getPath(); // 得到缓存目录的路径

	boolean exists(String key); // 判断key是否是一个存在的文件

	File getFile(String key); // 根据key得到一个文件

	InputStream getInputStream(String key) throws IOException; // 根据key得到一个fileinputstream

	void clear();

	void invalidate(String key);

	void cleanup();

	void store(String key, byte[] data);

	void store(String key, InputStream is);
}
