/*
 * Serves the given views as the pager's pages, each view also being its own key.
 */
package com.alnora.webreader.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pages of the detail pager, one view each.
 */
public class XiaohuaDetailAdapter extends PagerAdapter {
	private ArrayList<View> mListViews;

	public XiaohuaDetailAdapter(ArrayList<View> listViews) {
		mListViews = listViews;
	}

	/**
	 * The pager learns of a new page count only when notifyDataSetChanged is called after this.
	 */
	public void setmListViews(ArrayList<View> listViews) {
		mListViews = listViews;
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same view is added and returned, which is what the identity test in isViewFromObject
		// relies on.
		container.addView(mListViews.get(position));
		return mListViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
