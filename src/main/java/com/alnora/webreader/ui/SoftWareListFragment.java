/*
 * Shows the ad library's software entries in a list. onCreateView builds the views and the adapter
 * first. A background task then fetches the ad list and hands it to SoftwareListAdapter, swapping
 * the LoadingView for the ListView. A null list leaves the loading view up with its retry button.
 * retryAgain, called back through LoadingView.LoadEvent, reinitialises the ad objects before
 * reading the list again, and the adapter is released in onDestroy.
 */
package com.alnora.webreader.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.webreader.R;
import com.alnora.webreader.WebReaderFragment;
import com.alnora.webreader.adapter.SoftwareListAdapter;
import com.alnora.webreader.util.view.LoadingView;

import java.util.ArrayList;

import net.youmi.android.diy.AdObject;
import net.youmi.android.diy.DiyManager;

public class SoftWareListFragment extends WebReaderFragment implements LoadingView.LoadEvent{
	private ListView mSoftwarelist;
	private SoftwareListAdapter mSoftwareListAdapter;
	private LoadingView mLoadingView;
	private View mView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 mView = inflater.inflate(R.layout.fragment_softwarelist, container, false);
		 mSoftwarelist = (ListView) mView.findViewById(R.id.softwarelist);
		 mLoadingView = (LoadingView) mView.findViewById(R.id.loading_ind);
		 // Registers this fragment so the loading view's retry button calls retryAgain.
		 mLoadingView.setLoadEvent(this);
		 mSoftwareListAdapter = new SoftwareListAdapter(getActivity());
		 mSoftwarelist.setAdapter(mSoftwareListAdapter);
		 return mView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the views and adapter touched in onPostExecute already
		// exist; only the list fetch runs off the main thread.
		new  AsyncTask<Void, Void, ArrayList<AdObject>>(){
			@Override
			protected ArrayList<AdObject> doInBackground(Void... params) {
				return (ArrayList<AdObject>) DiyManager.getAdList(getActivity());
			}
			@Override
			protected void onPostExecute(ArrayList<AdObject> adObjectList) {
				if(adObjectList != null){
					mLoadingView.setVisibility(View.GONE);
					mSoftwarelist.setVisibility(View.VISIBLE);
					mSoftwareListAdapter.addAll(adObjectList);
					mSoftwareListAdapter.notifyDataSetChanged();
				}else{
					mLoadingView.showRetryBtn(true);
				}
			}
		}.execute();
	}
	
	@Override
	public void handleException(int _identity, Exception e) {
	}
	@Override
	public void updateUI(int identity, Object data) {
	}
	@Override
	public void resetUI(int identity, Object data) {
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before onCreateView ever assigned the
		// adapter.
		if(mSoftwareListAdapter != null)
			mSoftwareListAdapter.destory();
	}

	@Override
	public void retryAgain(View v) {
		new  AsyncTask<Void, Void, Boolean>(){
			@Override
			protected Boolean doInBackground(Void... params) {
			    // Only initialisation runs in the background; the list is read in onPostExecute on
			    // the main thread, and a null result shows the retry button again so the cycle can
			    // repeat.
			    DiyManager.initAdObjects(getActivity());
				return true;
			}
			@Override
			protected void onPostExecute(Boolean result) {
				ArrayList<AdObject> adObjectList = (ArrayList<AdObject>) DiyManager.getAdList(getActivity());
				if(adObjectList != null){
					mLoadingView.setVisibility(View.GONE);
					mSoftwarelist.setVisibility(View.VISIBLE);
					mSoftwareListAdapter.addAll(adObjectList);
					mSoftwareListAdapter.notifyDataSetChanged();
				}else{
					mLoadingView.showRetryBtn(true);
				}
			}
		}.execute();
		
	}
	

}
