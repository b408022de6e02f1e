/*
 * Carries what BaseRequest.parse reads from a list reply: the items and the total page count,
 * which BaseCacheListAdapter.update takes.
 */
package com.alnora.webreader.model.bean;

import java.util.List;

/**
 * One page of a list from the server, with the number of pages the list has.
 */
public class SuPadBean {
	private List<XiaoHuaBean> data;
	private int pageCount;

	public SuPadBean(List<XiaoHuaBean> data, int pageCount) {
		this.data = data;
		this.pageCount = pageCount;
	}

	public List<XiaoHuaBean> getData() {
		return data;
	}

	public int getPageCount() {
		return pageCount;
	}
}
