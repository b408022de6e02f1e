/*
 * Shows each AdObject in the platform's two-line row, with its name above its text.
 */
package com.alnora.webreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import net.youmi.android.diy.AdObject;

/**
 * Rows of ad objects: name and text.
 */
public class SoftwareListAdapter extends ArrayAdapter<AdObject> {
	public SoftwareListAdapter(Context context) {
		super(context, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
		AdObject ad = getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(ad.getName());
		((TextView) convertView.findViewById(android.R.id.text2)).setText(ad.getText());
		return convertView;
	}

	public void destory() {
		// clear empties the rows and, by default, tells the list to redraw.
		clear();
	}
}
