// Stand-in of the ad SDK's ad object (the ad service can't be had here): a name and a text.
package net.youmi.android.diy;

public class AdObject {
	private String name;
	private String text;

	AdObject(String name, String text) {
		this.name = name;
		this.text = text;
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return text;
	}
}
