/*
 * Builds the joke page path from string extras, without URL encoding. Each value must be put with
 * putString, because getString finds nothing for a value put as a number.
 */
package com.alnora.webreader.core.request;

import android.os.Bundle;

import com.alnora.webreader.ui.BaseActivity;

/**
 * A page of jokes of a category: currentPage, pagecount (the page size) and categoryId.
 */
public class XiaoHuaListRequest extends BaseRequest {
	public XiaoHuaListRequest(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected String getPath(Bundle args) {
		return "xiaohua?categoryId=" + args.getString("categoryId") + "&currentPage="
				+ args.getString("currentPage") + "&pagecount=" + args.getString("pagecount");
	}
}
