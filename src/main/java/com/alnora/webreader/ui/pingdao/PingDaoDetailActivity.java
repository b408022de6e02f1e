/*
 * Shows a channel's items one full screen each in a ViewPager, starting at the item tapped on the
 * list screen. It builds an inflated view for each bean it receives up front. When the user lands
 * on the last view, it requests the next page with loader id 4 and a PingDaoListRequest. updateUI
 * appends views for the new beans and advances mCurrentPage, while handleException turns the
 * progress view into a retry button. The isLoading and isFristLoad flags gate those requests.
 * Images load through a lazily created ImageFetcher backed by the application's cache, and the
 * share action reads its disk cache.
 */
package com.alnora.webreader.ui.pingdao;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.example.webreader.R;
import com.alnora.webreader.WebReaderApplication;
import com.alnora.webreader.adapter.XiaohuaDetailAdapter;
import com.alnora.webreader.core.request.PingDaoListRequest;
import com.alnora.webreader.imagecache.ImageFetcher;
import com.alnora.webreader.imagecache.ImageWorker;
import com.alnora.webreader.logger.LogWebReader;
import com.alnora.webreader.model.bean.SuPadBean;
import com.alnora.webreader.model.bean.XiaoHuaBean;
import com.alnora.webreader.ui.BaseActivity;
import com.alnora.webreader.util.FunctionUtil;
import com.alnora.webreader.util.view.LoadingView;

import java.util.ArrayList;
import java.util.List;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

/**
 * 频道的详细内容
 */
public class PingDaoDetailActivity extends BaseActivity{
	
	Animation[] animations = new Animation[2];

	/**
	 * Stays true until the first successful page arrives; it lets a request through when
	 * mPageCount is still the default 1.
	 */
	private boolean isFristLoad=true;
	private ViewPager mViewPager;
	/**
	 * Holds one view per bean, index-aligned with mXiaoHuaBeanList; the pager adapter is given
	 * this same list.
	 */
	private ArrayList<View> viewList = new ArrayList<View>();
	private XiaohuaDetailAdapter  mXiaohuaDetailAdapter;
	/**当前选中的条目 */
	private int mPostion;
	/**每页的数量*/
	private int mPageSize;
	/**
	 * 分页总数
	 */
	private int mPageCount;
	/**
	 * 频道的ID
	 */
	private String mCategoryId;
	/**当前的页数*/
	private int mCurrentPage;
	private List<XiaoHuaBean> mXiaoHuaBeanList ;
	/**是否正在加载下一页的数据*/
	private boolean isLoading= false;
	private ImageWorker mImageWorker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaohuadetail);
        AdView adView = new AdView(this, AdSize.SIZE_320x50);
        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
        adLayout.addView(adView);
        getSupportActionBar().setTitle(getIntent().getStringExtra("categoryName"));
        addLoadView();
		mViewPager = (ViewPager)findViewById(R.id.viewpager);
		mXiaoHuaBeanList = getIntent().getParcelableArrayListExtra("xiaoHuaBeanList");
		// Every bean already loaded by the list screen gets its view now, so the pager can open
		// directly on the tapped position.
		int count = mXiaoHuaBeanList.size();
		for (int i = 0; i < count; i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.viewpager_item_xiaohuadetail, null);
			TextView mTitle = (TextView) view.findViewById(R.id.title);
			TextView mContent = (TextView) view.findViewById(R.id.content);
			TextView mTime = (TextView) view.findViewById(R.id.time);
			ImageView mImageView = (ImageView) view.findViewById(R.id.imageView);
			mTitle.setText(mXiaoHuaBeanList.get(i).getTitle());
			mContent.setText(mXiaoHuaBeanList.get(i).getContent());
			mTime.setText(mXiaoHuaBeanList.get(i).getReleaseTime());
			if(!TextUtils.isEmpty(mXiaoHuaBeanList.get(i).getPicUrl())){
				// Picture paths are relative and are prefixed with the server base URL; beans
				// without a picture keep the layout's default image.
				setCacheImage(mImageView, "http://webreader.example/MOA/"+mXiaoHuaBeanList.get(i).getPicUrl(), R.drawable.defaultloading);
			}
	        viewList.add(view);
		}
		 mXiaohuaDetailAdapter = new XiaohuaDetailAdapter(viewList);
		 mViewPager.setAdapter(mXiaohuaDetailAdapter);
		 mPostion = getIntent().getIntExtra("position", 0);
		 // The defaults apply when the extra is missing: 10 items per page, 1 page in total,
		 // starting on page 1.
		 mPageSize =getIntent().getIntExtra("pagesize", 10);
		 mPageCount =getIntent().getIntExtra("pagecount", 1);
		 mCategoryId = getIntent().getStringExtra("categoryId");
		 mCurrentPage = getIntent().getIntExtra("currentPage", 1);
		 Log.d("ReaderDebug", mPostion+"");
		 // This runs before the listener is attached, so opening on the tapped item never starts a
		 // load, even if that item is the last one.
		 mViewPager.setCurrentItem(mPostion);
		 mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				mPostion = position;
				// Reaching the last view triggers a fetch of the next page, e.g. with 10 beans
				// that is position 9 or later.
				if(mPostion>= (mXiaoHuaBeanList.size()-1)){//跳转到下一页
					
					    // This blocks the request while a load is running, or when mCurrentPage
					    // exceeds mPageCount. The exception is the still-unloaded default
					    // mPageCount of 1. Example: page 3 of 2 after one load shows the toast,
					    // and page 2 with count 1 on the first load still fetches.
					    if((mCurrentPage > mPageCount && !(mPageCount ==1 && isFristLoad )) || isLoading){
							Toast.makeText(PingDaoDetailActivity.this, "已经是最后一页了", Toast.LENGTH_SHORT).show();
						}else{
							displayLoadView();
							Bundle bundle = new Bundle();
							// This sends the same keys as the list screen, with "pagecount" again
							// holding the page size.
							bundle.putString("currentPage", mCurrentPage +"");
							bundle.putString("pagecount", mPageSize+"");
							bundle.putString("columnId", mCategoryId);
							getSupportLoaderManager().restartLoader(4, bundle, new PingDaoListRequest(PingDaoDetailActivity.this));
							// Set after the request so repeated swipes at the end don't start
							// duplicate loads. updateUI and handleException clear it.
							isLoading=true;
						}
				}
				// Position 0 only shows a notice, since earlier pages are never fetched here.
				if(mPostion==0){
					Toast.makeText(PingDaoDetailActivity.this, "已经是第一页了", Toast.LENGTH_SHORT).show();
				}
			
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	/**
	 * This swaps the spinner for a retry button in the progress view. Clicking the button restores
	 * the spinner and resends the request for the unchanged mCurrentPage.
	 */
	public void retryNextView(){
		
		mProgressView.findViewById(R.id.loading_ind).setVisibility(View.GONE);
		mProgressView.findViewById(R.id.retry).setVisibility(View.VISIBLE);
		mProgressView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mProgressView.setVisibility(View.VISIBLE);
				mProgressView.findViewById(R.id.loading_ind).setVisibility(View.VISIBLE);
				mProgressView.findViewById(R.id.retry).setVisibility(View.GONE);
				Bundle bundle = new Bundle();
				bundle.putString("currentPage", mCurrentPage +"");
				bundle.putString("pagecount", mPageSize+"");
				bundle.putString("columnId", mCategoryId);
				getSupportLoaderManager().restartLoader(4, bundle, new PingDaoListRequest(PingDaoDetailActivity.this));

				
				
			}
		});
	}

	@Override
	public void updateUI(int identity, Object data) {
		// The progress view is hidden and loading re-enabled before the null check, so even an
		// empty result lets a later swipe try again.
		hideLoadView();
		isLoading = false;
		if(data != null){
			SuPadBean _resultBean = ((SuPadBean)data);
			if(data != null){
				List<XiaoHuaBean> xiaoHuaBeanList = _resultBean.getData();
				// New beans are appended in the same order as their views below, keeping both
				// lists index-aligned for the share action.
				mXiaoHuaBeanList.addAll(xiaoHuaBeanList);
				int count  = xiaoHuaBeanList.size();
				for (int i = 0; i < count; i++) {
					View view = LayoutInflater.from(this).inflate(R.layout.viewpager_item_xiaohuadetail, null);
					TextView mTitle = (TextView) view.findViewById(R.id.title);
					TextView mContent = (TextView) view.findViewById(R.id.content);
					TextView mTime = (TextView) view.findViewById(R.id.time);
					ImageView mImageView = (ImageView) view.findViewById(R.id.imageView);
					mTitle.setText(xiaoHuaBeanList.get(i).getTitle());
					mContent.setText(xiaoHuaBeanList.get(i).getContent());
					mTime.setText(xiaoHuaBeanList.get(i).getReleaseTime());
					if(!TextUtils.isEmpty(xiaoHuaBeanList.get(i).getPicUrl())){
						setCacheImage(mImageView, "http://webreader.example/MOA/"+xiaoHuaBeanList.get(i).getPicUrl(), R.drawable.defaultloading);
					}
			        viewList.add(view);
				}
                
                mXiaohuaDetailAdapter.setmListViews(viewList);
                mXiaohuaDetailAdapter.notifyDataSetChanged();
				// The page number advances only on success, so a failed page is refetched by
				// retry. For example, page 2 loading fine makes the next request ask for page 3.
				mPageCount = _resultBean.getPageCount();
				mCurrentPage+=1;
				isFristLoad = false;
				LogWebReader.d("ReaderDebugCount", _resultBean.getPageCount()+"");
			}
		}
	}

	@Override
	public void handleException(int _identity, final Exception e) {

		// Like the list screen, this posts error handling to the UI thread; clearing isLoading
		// lets the next swipe to the end request again.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				((LoadingView)mProgressView).showRetryBtn(true);
				retryNextView();
				isLoading = false;
				
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The share item is added with id Menu.NONE, and onOptionsItemSelected matches on that id.
		menu.add(Menu.NONE,Menu.NONE,Menu.NONE,"分享").setIcon(R.drawable.shared)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.NONE:
			// This creates the image worker if no image has been loaded yet, so the share action
			// still has a cache to read.
			if(mImageWorker == null){
				mImageWorker = new ImageFetcher(PingDaoDetailActivity.this, WebReaderApplication.getmLongest());
				mImageWorker.setImageCache(WebReaderApplication.getImageLruCache());
			}
			// This shares the current item's text together with its picture from the disk cache,
			// using the same base URL the page view loaded it from.
			FunctionUtil.shareContent(PingDaoDetailActivity.this, mXiaoHuaBeanList.get(mPostion).getContent(), mImageWorker.getImageCache().getBitmapFromDiskCache("http://webreader.example/MOA/"+mXiaoHuaBeanList.get(mPostion).getPicUrl()));

			break;

		default:
			break;
		}

		// This returns false for every item, including after sharing.
		return false;
	}
	  /**
	   * One worker serves all pages and uses the application's LRU cache; the placeholder is set
	   * on every call because the worker is shared.
	   */
	  public  void  setCacheImage(ImageView imageView,String imageUrl,int resId){
	    	if(mImageWorker == null){
				mImageWorker = new ImageFetcher(PingDaoDetailActivity.this, WebReaderApplication.getmLongest());
				mImageWorker.setImageCache(WebReaderApplication.getImageLruCache());
			}
	        mImageWorker.setLoadingImage(resId);
			mImageWorker.loadImage(imageUrl, imageView);

	    }
	@Override
	protected void onDestroy() {
		super.onDestroy();
        // The worker is detached from the shared application cache before being dropped.
        if (mImageWorker != null) {
        	mImageWorker.setImageCache(null);
        	mImageWorker = null;
        }
	}

}
