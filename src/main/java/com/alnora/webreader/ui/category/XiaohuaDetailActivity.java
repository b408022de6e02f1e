/*
 * Shows XiaoHuaBean items one per ViewPager page, starting at the position tapped in the list, and
 * loads further pages as the user swipes onto the last one. Each bean gets its own inflated view,
 * built eagerly in onCreate and updateUI, with images fetched through a lazily created
 * ImageFetcher. The paging state is mCurrentPage as the next page to request, mPageCount,
 * isFristLoad and isLoading. It is seeded from the intent, checked in onPageSelected and advanced
 * only in updateUI. handleException and retryNextView offer a retry button that reissues the same
 * request, and a share action sends the current item's text and cached image.
 */
package com.alnora.webreader.ui.category;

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
import com.alnora.webreader.core.request.XiaoHuaListRequest;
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

/**滑动翻页的加载的一种处理*/
public class XiaohuaDetailActivity extends BaseActivity {
	private ViewPager mViewPager;
	private XiaohuaDetailAdapter mXiaohuaDetailAdapter;
	private int mPageSize;
	private int mCurrentPage;
	private int mPageCount;
	private List<XiaoHuaBean> mXiaoHuaBeanList;
	/**
	 * Index of the page now shown; it also picks the bean the share action sends.
	 */
	private int mPostion;
	/**
	 * Stays true until a page loads here, so a page count of 1 taken from the intent still lets
	 * one request through in onPageSelected.
	 */
	private boolean isFristLoad = true;
	private boolean isLoading = false;
	private ImageWorker mImageWorker;
	private String mCategoryId;
	
	Animation[] animations = new Animation[2];
	
	/**
	 * Holds one inflated view per entry of mXiaoHuaBeanList, in the same order, so a pager
	 * position indexes both lists.
	 */
	private ArrayList<View> viewList = new ArrayList<View>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiaohuadetail);
		//增加广告栏布局
		AdView adView = new AdView(this,AdSize.SIZE_320x50); 
		LinearLayout adLayout=(LinearLayout)findViewById(R.id.adLayout);  
		adLayout.addView(adView); 	
		getSupportActionBar().setTitle(getIntent().getStringExtra("categoryName"));
		addLoadView();
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		mXiaoHuaBeanList = getIntent().getParcelableArrayListExtra("xiaoHuaBeanList");
		// Every bean passed in gets a page up front, so the pager can open directly at any tapped
		// position.
		int count = mXiaoHuaBeanList.size();
		for (int i = 0; i < count; i++) {
			View view = LayoutInflater.from(this).inflate(R.layout.viewpager_item_xiaohuadetail, null);
			TextView mTitle = (TextView) view.findViewById(R.id.title);
			TextView mContent = (TextView) view.findViewById(R.id.content);
			TextView mTime = (TextView)view.findViewById(R.id.time);
			ImageView mImageView = (ImageView)view.findViewById(R.id.imageView);
			mTitle.setText(mXiaoHuaBeanList.get(i).getTitle());
			mContent.setText(mXiaoHuaBeanList.get(i).getContent());
			mTime.setText(mXiaoHuaBeanList.get(i).getReleaseTime());
			if(!TextUtils.isEmpty(mXiaoHuaBeanList.get(i).getPicUrl())){
				// Only beans with a non-empty picUrl load an image. The relative path is joined to
				// the fixed server prefix, and the share action reads that same joined string from
				// the disk cache.
				setCacheImage(mImageView, "http://webreader.example/MOA/"+mXiaoHuaBeanList.get(i).getPicUrl(), R.drawable.defaultloading);
			}
			viewList.add(view);
		}
		mXiaohuaDetailAdapter = new XiaohuaDetailAdapter(viewList);
		mViewPager.setAdapter(mXiaohuaDetailAdapter);
		// The defaults (position 0, page size 10, page count 1, current page 1) apply when the
		// list screen sent no value.
		mPostion = getIntent().getIntExtra("position", 0);
		mPageSize = getIntent().getIntExtra("pagesize", 10);
		mPageCount = getIntent().getIntExtra("pagecount", 1);
		mCategoryId = getIntent().getStringExtra("categoryId");
		mCurrentPage = getIntent().getIntExtra("currentPage", 1);
		Log.d("jiangyunwei", mPostion+"");
		// Called before the listener is attached, so jumping to the tapped position does not run
		// the paging check.
		mViewPager.setCurrentItem(mPostion);
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int position) {
				mPostion = position;
				// Reaching the last loaded item triggers loading the next page; with 10 beans that
				// is position 9.
				if(mPostion >= (mXiaoHuaBeanList.size()-1)){
					/**没有下一页或正在加载时提示，否则加载下一页*/
					if(((mCurrentPage > mPageCount) && ((mPageCount != 1) || !isFristLoad)) || isLoading){
						// Reached when the next page is past the count, except on a first load
						// whose count is 1, or while a request is in flight. For example,
						// mCurrentPage 2 with mPageCount 1 on the first load still sends a
						// request. After that load isFristLoad is false, so mCurrentPage 3 > 1
						// shows this toast.
						Toast.makeText(XiaohuaDetailActivity.this, "已经是最后一页了", Toast.LENGTH_SHORT).show();
					}else{
						// Shows the load view while the request runs; updateUI hides it again.
						displayLoadView();
						Bundle bundle = new Bundle();
						// mCurrentPage is the next page to fetch and only grows after a successful
						// load, so a failed load retries the same page.
						bundle.putString("currentPage", mCurrentPage+"");
						bundle.putString("pagecount", mPageSize+"");
						bundle.putString("categoryId", mCategoryId);
						getSupportLoaderManager().restartLoader(2, bundle, new XiaoHuaListRequest(XiaohuaDetailActivity.this));
						// While this is true, another swipe onto the last page shows the toast
						// instead of sending a second request. updateUI and handleException clear it.
						isLoading = true;
					}
				}
				// With a single loaded item, this check and the last-item check can both fire on
				// the same selection.
				if(mPostion == 0){
					Toast.makeText(XiaohuaDetailActivity.this, "已经是第一页了", Toast.LENGTH_SHORT).show();
				}
			}});
	}


	/**
	 * Swaps the load view's spinner for its retry button; a click brings the spinner back and
	 * reissues the request with the unchanged mCurrentPage.
	 */
	public void retryNextView() {
		mProgressView.findViewById(R.id.loading_ind).setVisibility(View.GONE);
		mProgressView.findViewById(R.id.retry).setVisibility(View.VISIBLE);
		mProgressView.findViewById(R.id.retry).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				mProgressView.setVisibility(View.VISIBLE);
				mProgressView.findViewById(R.id.loading_ind).setVisibility(View.VISIBLE);
				mProgressView.findViewById(R.id.retry).setVisibility(View.GONE);
				Bundle bundle = new Bundle();
				bundle.putString("currentPage", mCurrentPage+"");
				bundle.putString("pagecount", mPageSize+"");
				bundle.putString("categoryId", mCategoryId);
				getSupportLoaderManager().restartLoader(2, bundle, new XiaoHuaListRequest(XiaohuaDetailActivity.this));
			}});
	} 
	
	@Override
	public void updateUI(int identity, Object data) {
		// The load view is hidden and isLoading cleared before the null check, so a later swipe
		// onto the last page can request again even when no data came back.
		hideLoadView();
		isLoading = false;
		if(data != null){
			SuPadBean suPadBean = (SuPadBean) data;
			if(data != null){
				List<XiaoHuaBean> xiaoHuaBeanList = suPadBean.getData();
				mXiaoHuaBeanList.addAll(xiaoHuaBeanList);
				int count = xiaoHuaBeanList.size();
				// Views are built as in onCreate and appended after the existing ones, so the
				// positions already shown stay valid.
				for (int i = 0; i < count; i++) {
					View view = LayoutInflater.from(this).inflate(R.layout.viewpager_item_xiaohuadetail, null);
					TextView mTitle = (TextView) view.findViewById(R.id.title);
					TextView mContent = (TextView) view.findViewById(R.id.content);
					TextView mTime = (TextView)view.findViewById(R.id.time);
					ImageView mImageView = (ImageView)view.findViewById(R.id.imageView);
					mTitle.setText(xiaoHuaBeanList.get(i).getTitle());
					mContent.setText(xiaoHuaBeanList.get(i).getContent());
					mTime.setText(xiaoHuaBeanList.get(i).getReleaseTime());
					if(!TextUtils.isEmpty(xiaoHuaBeanList.get(i).getPicUrl())){
						setCacheImage(mImageView, "http://webreader.example/MOA/"+xiaoHuaBeanList.get(i).getPicUrl(), R.drawable.defaultloading);
					}
					viewList.add(view);
				}
				// The adapter gets the whole grown list before notifyDataSetChanged, so the
				// pager's page count includes the new items.
				mXiaohuaDetailAdapter.setmListViews(viewList);
				mXiaohuaDetailAdapter.notifyDataSetChanged();
				// The page count from the response replaces the intent value, and the increment
				// makes the next request ask for the following page.
				mPageCount = suPadBean.getPageCount();
				mCurrentPage++;
				isFristLoad = false;
				LogWebReader.d("jiangyunweicount",suPadBean.getPageCount()+"");
			}
		}
	}

	@Override
	public void handleException(int _identity,final Exception e) {
		// isLoading is cleared so another swipe onto the last page may request again; all view
		// changes happen on the UI thread.
		runOnUiThread(new Runnable(){
			@Override
			public void run() {
				((LoadingView)mProgressView).showRetryBtn(true);
				retryNextView();
				isLoading = false;
			}});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the share action handled in onOptionsItemSelected.
		menu.add(0, 0, 0, "分享").setIcon(R.drawable.shared)
		.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			// The worker is also created here, because setCacheImage never runs when no bean has a
			// picture.
			if(mImageWorker == null){
				mImageWorker = new ImageFetcher(this, WebReaderApplication.getmLongest());
				mImageWorker.setImageCache(WebReaderApplication.getImageLruCache());
			}
			// Shares the shown bean's text together with whatever bitmap the disk cache holds
			// under the URL used when its image was loaded.
			FunctionUtil.shareContent(this,mXiaoHuaBeanList.get(mPostion).getContent(),mImageWorker.getImageCache().getBitmapFromDiskCache("http://webreader.example/MOA/"+mXiaoHuaBeanList.get(mPostion).getPicUrl()));
			break;
		default:
			break;
		}
		return false;
	}
	
	/**
	 * The worker is built once and reused for every page's image; resid is the placeholder shown
	 * while loading.
	 */
	public void setCacheImage(ImageView imageView, String imageUrl,int resid) {
		if (mImageWorker == null) {
			mImageWorker = new ImageFetcher(this, WebReaderApplication.getmLongest());
			mImageWorker.setImageCache(WebReaderApplication.getImageLruCache());
		}
		mImageWorker.setLoadingImage(resid);
		mImageWorker.loadImage(imageUrl, imageView);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mImageWorker != null){
            // Detaches the application-wide cache from this worker before the worker is dropped.
            mImageWorker.setImageCache(null);
            mImageWorker = null;
        }
	}
}
