/*
 * Subclasses give the path and, when the reply is not a page of items, their own parse; the rest
 * is shared. The loader id is passed back as the identity to updateUI and handleException. This
 * lets one screen run several requests and tell their results apart.
 */
package com.alnora.webreader.core.request;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import com.alnora.webreader.model.bean.SuPadBean;
import com.alnora.webreader.model.bean.XiaoHuaBean;
import com.alnora.webreader.ui.BaseActivity;
import com.alnora.webreader.util.FunctionUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the server, made with the screen. Its loader fetches and parses in the
 * background; a failure goes to handleException from there, a result to updateUI on the UI
 * thread. The loader keeps its result, so coming back to the screen fetches nothing again.
 */
public abstract class BaseRequest implements LoaderManager.LoaderCallbacks<Object> {
	public static final String SERVER = "http://webreader.example/MOA/";
	protected BaseActivity mActivity;

	public BaseRequest(BaseActivity activity) {
		mActivity = activity;
	}

	/** The path and query of the request under SERVER. */
	protected abstract String getPath(Bundle args);

	@Override
	public Loader<Object> onCreateLoader(final int id, final Bundle args) {
		return new AsyncTaskLoader<Object>(mActivity) {
			private boolean mStarted;
			private Object mResult;

			@Override
			protected void onStartLoading() {
				// The first start loads. Later starts, as on return to the screen, hand back the
				// kept result, or nothing when the load failed.
				if (!mStarted) {
					mStarted = true;
					forceLoad();
				} else if (mResult != null) {
					deliverResult(mResult);
				}
			}

			@Override
			public Object loadInBackground() {
				try {
					// Any failure on the way, whether network, encoding or a missing JSON key,
					// lands in the catch, and mResult then keeps whatever it held.
					mResult = parse(new JSONObject(new String(FunctionUtil.download(SERVER + getPath(args)), "UTF-8")));
				} catch (Exception e) {
					mActivity.handleException(id, e);
				}
				return mResult;
			}
		};
	}

	@Override
	public void onLoadFinished(Loader<Object> loader, Object data) {
		// A null result means the load failed and was already reported to handleException.
		if (data != null)
			mActivity.updateUI(loader.getId(), data);
	}

	@Override
	public void onLoaderReset(Loader<Object> loader) {
	}

	/** A page of items, as the list requests get it: {"pageCount": n, "data": [{title, content, releaseTime, picUrl}]}. */
	protected Object parse(JSONObject json) throws JSONException {
		JSONArray data = json.getJSONArray("data");
		ArrayList<XiaoHuaBean> list = new ArrayList<XiaoHuaBean>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject item = data.getJSONObject(i);
			// A missing title, content or releaseTime throws JSONException; a missing picUrl gives
			// the empty string from optString.
			list.add(new XiaoHuaBean(item.getString("title"), item.getString("content"),
					item.getString("releaseTime"), item.optString("picUrl")));
		}
		// For example, pageCount 3 with two items gives a SuPadBean of two beans and 3 pages.
		return new SuPadBean(list, json.getInt("pageCount"));
	}
}
