/*
 * Holds one list item's four strings and writes them to a Parcel and back in the same fixed order.
 */
package com.alnora.webreader.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One item of a list: a joke or a channel article. Parcelable, so the list goes to the detail
 * screen in the Intent.
 */
public class XiaoHuaBean implements Parcelable {
	private String title;
	private String content;
	private String releaseTime;
	private String picUrl;

	public XiaoHuaBean(String title, String content, String releaseTime, String picUrl) {
		this.title = title;
		this.content = content;
		this.releaseTime = releaseTime;
		this.picUrl = picUrl;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public String getPicUrl() {
		return picUrl;
	}

	@Override
	public int describeContents() {
		// No file descriptors are held, so no flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in CREATOR; swapping two writes would
		// swap those fields on the other side.
		dest.writeString(title);
		dest.writeString(content);
		dest.writeString(releaseTime);
		dest.writeString(picUrl);
	}

	public static final Parcelable.Creator<XiaoHuaBean> CREATOR = new Parcelable.Creator<XiaoHuaBean>() {
		@Override
		public XiaoHuaBean createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so the four reads go into title, content,
			// releaseTime and picUrl in write order.
			return new XiaoHuaBean(in.readString(), in.readString(), in.readString(), in.readString());
		}

		@Override
		public XiaoHuaBean[] newArray(int size) {
			return new XiaoHuaBean[size];
		}
	};
}
