/*
 * Builds the rows of the paged list of XiaoHuaBean; paging, the footer and the row store come from
 * BaseCacheListAdapter.
 */
package com.alnora.webreader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.webreader.model.bean.XiaoHuaBean;
import com.example.webreader.R;

/**
 * Rows of jokes or channel articles: title, content and time.
 */
public class XiaoHuaListAdapter extends BaseCacheListAdapter<XiaoHuaBean> {
	public XiaoHuaListAdapter(Context context, ListView listView) {
		super(context, listView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_xiaohualist, parent, false);
		XiaoHuaBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.title)).setText(bean.getTitle());
		((TextView) convertView.findViewById(R.id.content)).setText(bean.getContent());
		((TextView) convertView.findViewById(R.id.time)).setText(bean.getReleaseTime());
		return convertView;
	}
}
