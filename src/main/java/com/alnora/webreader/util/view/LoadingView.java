/*
 * Stacks a progress bar, a retry button and a hint text, showing one at a time through
 * showRetryBtn and showTextOnly. A retry click goes to the LoadEvent set by the owner.
 */
package com.alnora.webreader.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.webreader.R;

/**
 * Shows a progress bar while loading, a retry button after a failure, or a hint text. In the
 * layouts the view itself has the id loading_ind, so it keeps its children in fields.
 */
public class LoadingView extends LinearLayout {
	public interface LoadEvent {
		void retryAgain(View v);
	}

	private ProgressBar mProgress;
	private Button mRetry;
	private TextView mHint;
	private LoadEvent mLoadEvent;

	public LoadingView(Context context) {
		this(context, null);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		mProgress = new ProgressBar(context);
		mProgress.setId(R.id.loading_ind);
		addView(mProgress);
		mRetry = new Button(context);
		// The retry button's id is how DetailTest looks it up.
		mRetry.setId(R.id.retry);
		mRetry.setText("重试");
		mRetry.setVisibility(GONE);
		addView(mRetry);
		mHint = new TextView(context);
		mHint.setVisibility(GONE);
		addView(mHint);
		mRetry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button hides and the progress bar returns before the callback runs, so the
				// retry shows as a load at once.
				showRetryBtn(false);
				if (mLoadEvent != null)
					mLoadEvent.retryAgain(v);
			}
		});
	}

	public void setLoadEvent(LoadEvent loadEvent) {
		mLoadEvent = loadEvent;
	}

	/** Shows the retry button, or the progress bar again when show is false. */
	public void showRetryBtn(boolean show) {
		// The view itself is made visible too, since BaseActivity keeps its overlay gone until
		// needed.
		setVisibility(VISIBLE);
		mProgress.setVisibility(show ? GONE : VISIBLE);
		mRetry.setVisibility(show ? VISIBLE : GONE);
		mHint.setVisibility(GONE);
	}

	public void showTextOnly() {
		setVisibility(VISIBLE);
		mProgress.setVisibility(GONE);
		mRetry.setVisibility(GONE);
		mHint.setVisibility(VISIBLE);
	}

	/**
	 * Only sets the text; showTextOnly makes it appear.
	 */
	public void setLoadHiteText(String text) {
		mHint.setText(text);
	}
}
