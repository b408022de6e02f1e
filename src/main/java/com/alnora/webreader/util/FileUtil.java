/*
 * Provides static helpers for checking external storage and for plain text files: a mount check, a
 * line appender and a whole-file reader. Both file methods log an IOException instead of throwing
 * it and close their stream in finally.
 */
package com.alnora.webreader.util;

import android.os.Environment;

import com.alnora.webreader.logger.LogWebReader;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {
	/**
	 * 判断sd卡是否挂载正确
	 * 
	 * @return 已挂载返回真,否则返回假
	 */
	public static boolean isSDCARDMounted() {
		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * Appends the string plus a line separator, so repeated calls add one line per call.
	 */
	public static void writeStringToFile(String string, String filepath) {
		File file = new File(filepath);
		BufferedWriter writer = null;
		try {
			// 如果文件存在，则新内容将被写入到文件末尾;
			// 如果文件不存在，则它将在用此类写入任何文件之前被创建。
			writer = new BufferedWriter(new FileWriter(file, true));
			writer.write(string);
			writer.newLine();
		} catch (IOException e) {
			LogWebReader.e(e.getMessage());
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (IOException e2) {
				LogWebReader.e(e2.getMessage());
			}
		}
	}

	public static String deserializeString(File f) {
		char[] cbuf = new char[4096];
		int len = 0;
		StringBuffer sbuff = new StringBuffer();
		FileReader fr = null;
		try {
			fr = new FileReader(f);
			// Reads the file in 4096-character chunks until read returns -1. After an IOException,
			// the text read so far is still returned, and a missing file gives an empty string.
			while ((len = fr.read(cbuf)) > 0) {
				sbuff.append(cbuf, 0, len);
			}
		} catch (IOException e) {
			LogWebReader.e(e.getMessage());
		} finally {
			try {
				if (fr != null) {
					fr.close();
				}
			} catch (IOException e) {
				LogWebReader.e(e.getMessage());
			}
		}
		return sbuff.toString();
	}
}
