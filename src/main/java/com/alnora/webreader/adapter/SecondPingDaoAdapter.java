/*
 * Lists PingDao channels by name in the platform's one-line row.
 */
package com.alnora.webreader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alnora.webreader.model.bean.PingDao;

/**
 * Rows of channels, by name.
 */
public class SecondPingDaoAdapter extends ArrayAdapter<PingDao> {
	public SecondPingDaoAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row layout's root is a TextView, so the cast holds. The text the superclass set from
		// toString is then replaced by the channel name.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getPingDaoName());
		return view;
	}
}
