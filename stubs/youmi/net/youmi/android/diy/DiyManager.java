// Stand-in of the ad SDK's ad list (the ad service can't be had here). initAdObjects reads the
// ads from stubs/youmi/ads.txt, one "name|text" a line; getAdList gives null until then.
package net.youmi.android.diy;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DiyManager {
	private static List<AdObject> sAdList;

	public static List<AdObject> getAdList(Context context) {
		return sAdList;
	}

	public static void initAdObjects(Context context) {
		ArrayList<AdObject> list = new ArrayList<AdObject>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("stubs/youmi/ads.txt"), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					String[] parts = line.split("\\|", 2);
					if (parts.length == 2)
						list.add(new AdObject(parts[0], parts[1]));
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			return;
		}
		sAdList = list;
	}
}
