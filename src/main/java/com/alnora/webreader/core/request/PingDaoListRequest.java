/*
 * Builds the channel-article page path from string extras. The values go in without URL encoding.
 * Each must be put with putString, because getString finds nothing for a value put as a number.
 */
package com.alnora.webreader.core.request;

import android.os.Bundle;

import com.alnora.webreader.ui.BaseActivity;

/**
 * A page of a channel's articles: currentPage, pagecount (the page size) and columnId.
 */
public class PingDaoListRequest extends BaseRequest {
	public PingDaoListRequest(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected String getPath(Bundle args) {
		return "pingdaolist?columnId=" + args.getString("columnId") + "&currentPage="
				+ args.getString("currentPage") + "&pagecount=" + args.getString("pagecount");
	}
}
