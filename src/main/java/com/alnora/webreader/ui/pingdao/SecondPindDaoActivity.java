/*
 * Lists the child channels of the parent channel whose id and name arrive in the intent. The
 * children are requested with loader id 5 and a SecondPingDaoRequest, both at start and when the
 * loading view's retry is pressed. updateUI fills the adapter or shows an empty-data notice, and
 * handleException shows the retry button and the error message. Tapping a child opens
 * PindDaoListActivity with that child's id and name.
 */
package com.alnora.webreader.ui.pingdao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.webreader.R;
import com.alnora.webreader.adapter.SecondPingDaoAdapter;
import com.alnora.webreader.core.request.SecondPingDaoRequest;
import com.alnora.webreader.model.bean.PingDao;
import com.alnora.webreader.ui.BaseActivity;
import com.alnora.webreader.util.FunctionUtil;
import com.alnora.webreader.util.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 子的频道
 */
public class SecondPindDaoActivity extends BaseActivity implements LoadingView.LoadEvent{
	private String mCategoryName;
	private ListView listCategory;
	private SecondPingDaoAdapter mSecondPingDaoAdapter;
	/**频道的父ID*/
	private String mParentId;
	private LoadingView mLoadingView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		mCategoryName = getIntent().getStringExtra("categoryName");
		getSupportActionBar().setTitle(mCategoryName);
		listCategory = (ListView)findViewById(R.id.list_category);
		mLoadingView= (LoadingView) findViewById(R.id.loading_ind);
		// The list plays the shared layout animation when its rows first appear.
		listCategory.setLayoutAnimation(FunctionUtil.getListAnimationController());
		mLoadingView.setLoadEvent(this);
		mSecondPingDaoAdapter = new SecondPingDaoAdapter(this);
		listCategory.setAdapter(mSecondPingDaoAdapter);
		listCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is read from the clicked list's own adapter, so the position maps
				// straight to a PingDao.
				PingDao pingDao =((SecondPingDaoAdapter)parent.getAdapter()).getItem(position);
				Intent intent = new Intent(SecondPindDaoActivity.this,PindDaoListActivity.class);
				intent.putExtra("categoryId", pingDao.getPingDaoId());
				intent.putExtra("categoryName", pingDao.getPingDaoName());
				startActivity(intent);


			}
		});
		mParentId =getIntent().getStringExtra("parentId");
		Bundle bundle = new Bundle();
		bundle.putString("parentId", mParentId);
		// Id 5 keeps this request apart from the page loads that use id 4.
		getSupportLoaderManager().restartLoader(5, bundle, new SecondPingDaoRequest(SecondPindDaoActivity.this));

	}

	@Override
	public void handleException(int _identity, final Exception e) {
		// The error may be reported off the main thread, so the retry button and toast are posted
		// to the UI thread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				mLoadingView.showRetryBtn(true);
				Toast.makeText(SecondPindDaoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		});
		
	}

	@Override
	public void resetUI(int identity, Object data) {

	}

	@Override
	public void retryAgain(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("parentId", mParentId);
		getSupportLoaderManager().restartLoader(5, bundle, new SecondPingDaoRequest(SecondPindDaoActivity.this));

	}

	@Override
	public void updateUI(int identity, Object data) {
		if(data != null){
			// The request is expected to deliver an ArrayList of PingDao; a null result leaves the
			// loading view as it is.
			List<PingDao> pingDaoList = (ArrayList<PingDao>)data;
			// An empty list keeps the list hidden and turns the loading view into a text-only "no
			// data" notice.
			if(pingDaoList.size()>0){
				mLoadingView.setVisibility(View.GONE);
				listCategory.setVisibility(View.VISIBLE);
				mSecondPingDaoAdapter.addAll(pingDaoList);
				mSecondPingDaoAdapter.notifyDataSetChanged();
			}else{
				mLoadingView.showTextOnly();
				mLoadingView.setLoadHiteText("暂无数据");
			}
		}
	}

}
