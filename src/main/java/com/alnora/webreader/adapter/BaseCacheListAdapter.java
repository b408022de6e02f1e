/*
 * Backs a paged list: rows accumulate in mList, and scroll events decide when the next page is
 * asked for. The screen calls addAll and update(pageCount) for each page that arrives, or
 * retryNextView when one fails. A retry click in the footer goes back through LoadDataListener.
 * Subclasses only build the rows in getView.
 */
package com.alnora.webreader.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alnora.webreader.util.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that keeps the rows loaded so far and pages through the rest. It is the list's
 * OnScrollListener: reaching the end asks the LoadDataListener for the next page, while a footer
 * row shows the loading, or a retry after a failed page.
 */
public abstract class BaseCacheListAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener,
		LoadingView.LoadEvent {
	public interface LoadDataListener {
		void loadMoreData();
	}

	protected Context mContext;
	protected List<T> mList = new ArrayList<T>();
	private ListView mListView;
	private LoadingView mFooter;
	private LoadDataListener mLoadDataListener;
	/** The next page to load. */
	private int mCurrentPage = 1;
	private int mPageSize = 10;
	private int mPageCount = 1;
	/** The screen asks for page 1 itself, so a load is under way until the first update. */
	private boolean isLoading = true;

	public BaseCacheListAdapter(Context context, ListView listView) {
		mContext = context;
		mListView = listView;
		mFooter = new LoadingView(context);
		mFooter.setLoadEvent(this);
		// The footer is not selectable. It is added here, before the adapter can be set on the
		// list, because older ListViews need footers added before setAdapter.
		mListView.addFooterView(mFooter, null, false);
	}

	public void setLoadDataListener(LoadDataListener loadDataListener) {
		mLoadDataListener = loadDataListener;
	}

	public void addAll(List<T> list) {
		mList.addAll(list);
	}

	/** A page has arrived: keeps the page count and moves to the next page. */
	public void update(int pageCount) {
		mPageCount = pageCount;
		mCurrentPage++;
		isLoading = false;
		// Example with pageCount 3: successive updates move mCurrentPage to 2, 3, then 4. At 4 it
		// passes 3, so the footer goes and onScroll stops asking. With 0 or 1 pages, the footer
		// goes after the first update.
		if (mCurrentPage > mPageCount)
			mListView.removeFooterView(mFooter);
	}

	/** The next page failed: the footer shows its retry button. */
	public void retryNextView() {
		mFooter.showRetryBtn(true);
	}

	@Override
	public void retryAgain(View v) {
		// isLoading is still true from the failed load, so scrolling asks for nothing more and
		// only this click sends the page again.
		mLoadDataListener.loadMoreData();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount counts the footer. With 10 rows and the footer, showing items 4 to 10
		// gives 4 + 7 = 11, so the next page is asked for once the footer comes into view.
		if (!isLoading && mCurrentPage <= mPageCount && firstVisibleItem + visibleItemCount >= totalItemCount
				&& mLoadDataListener != null) {
			isLoading = true;
			mLoadDataListener.loadMoreData();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public int getmCurrentPage() {
		return mCurrentPage;
	}

	public int getmPageSize() {
		return mPageSize;
	}

	public int getmPageCount() {
		return mPageCount;
	}

	public void destory() {
		mList.clear();
		// With the listener gone, later scrolls ask for nothing.
		mLoadDataListener = null;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
