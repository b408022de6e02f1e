package com.alnora.webreader.core.request;

import android.os.Bundle;

import com.alnora.webreader.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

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

	@Override
	protected Object parse(JSONObject json) throws JSONException {
		return parsePage(json);
	}
}
