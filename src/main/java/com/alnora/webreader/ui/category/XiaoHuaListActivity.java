/*
 * Lists the XiaoHuaBean items of one category page by page. The category id and name come from the
 * launching intent, and each page is fetched through a loader running XiaoHuaListRequest; its
 * result arrives in updateUI, or in handleException on failure. The adapter's current page and
 * page size drive every request: the first load in onCreate, the scroll-triggered loadMoreData and
 * retryAgain. Loaded beans are kept both in the adapter and in mXiaoHuaBeanList, which is handed
 * with the paging state to XiaohuaDetailActivity when a row is tapped.
 */
package com.alnora.webreader.ui.category;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.webreader.R;
import com.alnora.webreader.adapter.BaseCacheListAdapter;
import com.alnora.webreader.adapter.XiaoHuaListAdapter;
import com.alnora.webreader.core.request.XiaoHuaListRequest;
import com.alnora.webreader.logger.LogWebReader;
import com.alnora.webreader.model.bean.SuPadBean;
import com.alnora.webreader.model.bean.XiaoHuaBean;
import com.alnora.webreader.ui.BaseActivity;
import com.alnora.webreader.util.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class XiaoHuaListActivity extends BaseActivity implements LoadingView.LoadEvent{
	private XiaoHuaListAdapter mXiaoHuaListAdapter;
	private String mCategoryId;
	private String mCategoryName;
	private LoadingView mLoadingView;
	private ListView mListView;
	/**
	 * Mirrors everything appended to the adapter, so a tap can pass the full loaded list to the
	 * detail screen; onDestroy clears and nulls it.
	 */
	private List<XiaoHuaBean> mXiaoHuaBeanList = new ArrayList<XiaoHuaBean>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaohualist);
		mLoadingView = (LoadingView) findViewById(R.id.loading_ind);
		mListView = (ListView) findViewById(R.id.list_xiaohua);
		mLoadingView.setLoadEvent(this);
		mXiaoHuaListAdapter = new XiaoHuaListAdapter(this,mListView);
		mListView.setAdapter(mXiaoHuaListAdapter);
		// The adapter also listens to scrolling and calls back into loadMoreData through the
		// LoadDataListener set next.
		mListView.setOnScrollListener(mXiaoHuaListAdapter);
		mCategoryId = getIntent().getStringExtra("categoryId");
		mCategoryName = getIntent().getStringExtra("categoryName");
		getSupportActionBar().setTitle(mCategoryName);
		mXiaoHuaListAdapter.setLoadDataListener(new BaseCacheListAdapter.LoadDataListener(){
			@Override
			public void loadMoreData() {
				Bundle bundle = new Bundle();
				// The key pagecount carries the adapter's page size, not a page count; retryAgain,
				// onCreate and the detail screen send the same three keys.
				bundle.putString("currentPage", mXiaoHuaListAdapter.getmCurrentPage()+"");
				bundle.putString("pagecount", mXiaoHuaListAdapter.getmPageSize()+"");
				bundle.putString("categoryId", mCategoryId);
				// restartLoader with the fixed id 2 starts a fresh load in place of any earlier
				// one under that id, so only the newest request's result comes back.
				getSupportLoaderManager().restartLoader(2, bundle, new XiaoHuaListRequest(XiaoHuaListActivity.this));
			}});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent(XiaoHuaListActivity.this,XiaohuaDetailActivity.class);
				// position is the tapped row index, which lines up with mXiaoHuaBeanList because
				// both lists receive the same beans in the same order; pagesize, currentPage and
				// pagecount let the detail screen keep paging from where this list stopped.
				intent.putParcelableArrayListExtra("xiaoHuaBeanList", (ArrayList<? extends Parcelable>) mXiaoHuaBeanList);
				intent.putExtra("position", position);
				intent.putExtra("categoryId", mCategoryId);
				intent.putExtra("pagesize", mXiaoHuaListAdapter.getmPageSize());
				intent.putExtra("currentPage", mXiaoHuaListAdapter.getmCurrentPage());
				intent.putExtra("pagecount", mXiaoHuaListAdapter.getmPageCount());
				intent.putExtra("categoryName", mCategoryName);
				startActivity(intent);
			}});
		
		Bundle bundle = new Bundle();
		bundle.putString("currentPage", mXiaoHuaListAdapter.getmCurrentPage()+"");
		bundle.putString("pagecount", mXiaoHuaListAdapter.getmPageSize()+"");
		bundle.putString("categoryId", mCategoryId);
		getSupportLoaderManager().restartLoader(2, bundle, new XiaoHuaListRequest(XiaoHuaListActivity.this));	
	}
	@Override
	public void retryAgain(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("currentPage", mXiaoHuaListAdapter.getmCurrentPage()+"");
		bundle.putString("pagecount", mXiaoHuaListAdapter.getmPageSize()+"");
		bundle.putString("categoryId", mCategoryId);
		getSupportLoaderManager().restartLoader(2, bundle, new XiaoHuaListRequest(XiaoHuaListActivity.this));	
	}
	@Override
	public void handleException(int _identity, final Exception e) {
		// Views are touched only inside runOnUiThread, so this works whichever thread reports the
		// error.
		runOnUiThread(new Runnable(){

			@Override
			public void run() {
				// On the first page nothing is shown yet, so the full-screen retry replaces the
				// list; on later pages the loaded rows stay and only the adapter's own retry view
				// from retryNextView appears.
				if(mXiaoHuaListAdapter.getmCurrentPage() == 1){
					mLoadingView.showRetryBtn(true);
					mListView.setVisibility(View.GONE);
					Toast.makeText(XiaoHuaListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
				}else{
					mLoadingView.setVisibility(View.GONE);
					mXiaoHuaListAdapter.retryNextView();
				}
			}});
	}
	
	@Override
	public void updateUI(int identity, Object data) {
		if(data != null){
			mListView.setVisibility(View.VISIBLE);
			SuPadBean suPadBean = (SuPadBean) data;
			if(data != null){
				List<XiaoHuaBean> xiaoHuaBeanList = suPadBean.getData();
				// Each page is appended to both the local mirror and the adapter, then the page
				// count from the response is passed to the adapter's update.
				mXiaoHuaBeanList.addAll(xiaoHuaBeanList);
				mLoadingView.setVisibility(View.GONE);
				mXiaoHuaListAdapter.addAll(xiaoHuaBeanList);
				mXiaoHuaListAdapter.notifyDataSetChanged();
				mXiaoHuaListAdapter.update(suPadBean.getPageCount());
				LogWebReader.d("jiangyunweicount",suPadBean.getPageCount()+"");
			}
		}
	}

	@Override
	public void resetUI(int identity, Object data) {
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mXiaoHuaListAdapter != null)
			mXiaoHuaListAdapter.destory();
		mXiaoHuaBeanList.clear();
		mXiaoHuaBeanList=null;
	}	

}
