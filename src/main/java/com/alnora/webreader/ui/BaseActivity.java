/*
 * Gives screens default request callbacks and a centred loading overlay. addLoadView must come
 * before displayLoadView or hideLoadView, which use its view.
 */
package com.alnora.webreader.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.alnora.webreader.util.view.LoadingView;

/**
 * Base of the screens. The requests report to updateUI and handleException; the screens that
 * don't load anything keep the empty defaults.
 */
public class BaseActivity extends SherlockFragmentActivity {
	/** The LoadingView added by addLoadView. It has no id, so lookups find its children. */
	protected View mProgressView;

	public void updateUI(int identity, Object data) {
	}

	public void handleException(int identity, Exception e) {
	}

	public void resetUI(int identity, Object data) {
	}

	/** Puts a hidden LoadingView over the content. */
	public void addLoadView() {
		mProgressView = new LoadingView(this);
		mProgressView.setVisibility(View.GONE);
		// Call this after setContentView, which clears the content frame and would drop the
		// overlay. The layout params centre the overlay in that frame.
		addContentView(mProgressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public void displayLoadView() {
		mProgressView.setVisibility(View.VISIBLE);
	}

	public void hideLoadView() {
		mProgressView.setVisibility(View.GONE);
	}
}
