/*
 * Shows one channel's items as a paged list, with the channel id and name taken from the launching
 * intent. The first page, every later page and each retry are fetched by restarting loader 4 with
 * a PingDaoListRequest. The bundle carries the adapter's current page, its page size and the
 * channel id, all as strings. Results arrive in updateUI, which appends them both to the adapter
 * and to a parallel bean list; failures arrive in handleException. Tapping a row hands that list
 * and the paging state to PingDaoDetailActivity so it can keep paging from the same point.
 */
package com.alnora.webreader.ui.pingdao;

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
import com.alnora.webreader.core.request.PingDaoListRequest;
import com.alnora.webreader.logger.LogWebReader;
import com.alnora.webreader.model.bean.SuPadBean;
import com.alnora.webreader.model.bean.XiaoHuaBean;
import com.alnora.webreader.ui.BaseActivity;
import com.alnora.webreader.util.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道列表
 */
public class PindDaoListActivity extends BaseActivity implements LoadingView.LoadEvent{

	
	private LoadingView mLoadingView;
	private ListView mListView;
	private XiaoHuaListAdapter mXiaoHuaListAdapter;
	/**
	 * Receives the same beans as the adapter, in the same order, so the detail screen can be given
	 * the whole loaded list plus the tapped position.
	 */
	private List<XiaoHuaBean> mXiaoHuaBeanList = new ArrayList<XiaoHuaBean>();
	private String mCategoryId;
	private String mCategoryName;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pingdaolist);
		mLoadingView= (LoadingView) findViewById(R.id.loading_ind);
		mListView = (ListView)findViewById(R.id.list_pingdao);
		mLoadingView.setLoadEvent(this);
		mXiaoHuaListAdapter = new XiaoHuaListAdapter(this,mListView);
		mListView.setAdapter(mXiaoHuaListAdapter);
		// The adapter is also the scroll listener; its LoadDataListener callback, set below, is
		// what asks for further pages.
		mListView.setOnScrollListener(mXiaoHuaListAdapter);
		mCategoryId = getIntent().getStringExtra("categoryId");
		mCategoryName = getIntent().getStringExtra("categoryName");
        getSupportActionBar().setTitle(mCategoryName);
		mXiaoHuaListAdapter.setLoadDataListener(new BaseCacheListAdapter.LoadDataListener() {
			
			@Override
			public void loadMoreData() {
				Bundle bundle = new Bundle();
				// The "pagecount" key carries the adapter's page size, not a page total; the
				// detail screen sends the same key the same way.
				bundle.putString("currentPage", mXiaoHuaListAdapter.getmCurrentPage()+"");
				bundle.putString("pagecount", mXiaoHuaListAdapter.getmPageSize()+"");
				bundle.putString("columnId", mCategoryId);
				// restartLoader with the fixed id 4 replaces any earlier loader under that id, so
				// only the newest page request reports back.
				getSupportLoaderManager().restartLoader(4, bundle, new PingDaoListRequest(PindDaoListActivity.this));
			}

		});
		/**
		 * 每条记录的点击事件
		 */
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(PindDaoListActivity.this,PingDaoDetailActivity.class);
				// The cast holds because the field is created as an ArrayList; the beans must be
				// Parcelable to travel as an extra.
				intent.putParcelableArrayListExtra("xiaoHuaBeanList", (ArrayList<? extends Parcelable>) mXiaoHuaBeanList);
				intent.putExtra("position", position);
				intent.putExtra("categoryId", mCategoryId);
				// Page size, current page and page count are handed over so the detail screen can
				// request the next page itself once the user swipes past the last item.
				intent.putExtra("pagesize", mXiaoHuaListAdapter.getmPageSize());
				intent.putExtra("currentPage", mXiaoHuaListAdapter.getmCurrentPage());
				intent.putExtra("pagecount", mXiaoHuaListAdapter.getmPageCount());
				intent.putExtra("categoryName", mCategoryName);
				startActivity(intent);
				
			}
		});
		//显示第一页数据
		Bundle bundle = new Bundle();
		// Initial request uses whatever page number the adapter starts with.
		bundle.putString("currentPage", mXiaoHuaListAdapter.getmCurrentPage()+"");
		bundle.putString("pagecount", mXiaoHuaListAdapter.getmPageSize()+"");
		bundle.putString("columnId", mCategoryId);
		getSupportLoaderManager().restartLoader(4, bundle, new PingDaoListRequest(PindDaoListActivity.this));

	}

	@Override
	public void retryAgain(View v) {
		// A retry resends the same page, since the adapter's page number only moves on a
		// successful load.
		Bundle bundle = new Bundle();
		bundle.putString("currentPage", mXiaoHuaListAdapter.getmCurrentPage()+"");
		bundle.putString("pagecount", mXiaoHuaListAdapter.getmPageSize()+"");
		bundle.putString("columnId", mCategoryId);
		getSupportLoaderManager().restartLoader(4, bundle, new PingDaoListRequest(PindDaoListActivity.this));


	}

	@Override
	public void handleException(int _identity, final Exception e) {
		// Loader errors may be reported off the main thread, so all view changes are posted to the
		// UI thread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// A failure on page 1 leaves nothing to show, so the list is hidden behind a full
				// retry view; a later page failure keeps the loaded rows and lets the adapter show
				// its own retry footer.
				if(mXiaoHuaListAdapter.getmCurrentPage() ==1){//第一页，显示重试按钮
				   mLoadingView.showRetryBtn(true);
				   mListView.setVisibility(View.GONE);
				   Toast.makeText(PindDaoListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
			}else{
				mLoadingView.setVisibility(View.GONE);
				mXiaoHuaListAdapter.retryNextView();
			}
			}
		});
		
	}

	@Override
	public void resetUI(int identity, Object data) {

	}

	@Override
	public void updateUI(int identity, Object data) {
		if(data != null){
			mListView.setVisibility(View.VISIBLE);
			SuPadBean _resultBean = ((SuPadBean)data);
			// A successful page is appended to both the bean list and the adapter so their
			// positions stay aligned.
			if(data != null){
				List<XiaoHuaBean> xiaoHuaBeanList = _resultBean.getData();
				mXiaoHuaBeanList.addAll(xiaoHuaBeanList);
				mLoadingView.setVisibility(View.GONE);
				mXiaoHuaListAdapter.addAll(xiaoHuaBeanList);
				mXiaoHuaListAdapter.notifyDataSetChanged();
				// The server's page count is passed to the adapter, which uses it to decide
				// whether more pages remain.
				mXiaoHuaListAdapter.update(_resultBean.getPageCount());
				LogWebReader.d("ReaderDebugCount", _resultBean.getPageCount()+"");
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mXiaoHuaListAdapter != null){
			mXiaoHuaListAdapter.destory();
		}
		// The bean list is emptied and dropped once the adapter has released its resources.
		mXiaoHuaBeanList.clear();
		mXiaoHuaBeanList =null;
	}

}
