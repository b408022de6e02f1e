/*
 * Empty callback hooks that subclasses override to receive request results, failures and resets by
 * identity.
 */
package com.alnora.webreader;

import com.actionbarsherlock.app.SherlockFragment;

/**
 * Base of the fragments, with the same callbacks as BaseActivity.
 */
public class WebReaderFragment extends SherlockFragment {
	public void updateUI(int identity, Object data) {
	}

	public void handleException(int identity, Exception e) {
	}

	public void resetUI(int identity, Object data) {
	}
}
