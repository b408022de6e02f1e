/*
 * Shows each WapBean as one TextView with its title and a picture above it, reusing recycled
 * TextViews.
 */
package com.alnora.webreader.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alnora.webreader.model.bean.WapBean;

/**
 * Site tiles: the picture above the title.
 */
public class HomeGridViewAdapter extends ArrayAdapter<WapBean> {
	public HomeGridViewAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) convertView;
		if (view == null) {
			view = new TextView(getContext());
			// Gravity is set only when the view is made; a recycled view keeps it.
			view.setGravity(Gravity.CENTER);
		}
		WapBean bean = getItem(position);
		view.setText(bean.getTitle());
		// The resource id goes in the top slot; an id of 0 shows no picture.
		view.setCompoundDrawablesWithIntrinsicBounds(0, bean.getImageId(), 0, 0);
		return view;
	}
}
