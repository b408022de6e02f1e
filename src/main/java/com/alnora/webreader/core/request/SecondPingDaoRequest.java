/*
 * Asks for the channels under a parent and parses them itself. Its result is therefore a list of
 * PingDao instead of the SuPadBean the other requests give, and the screen tells them apart by
 * loader id.
 */
package com.alnora.webreader.core.request;

import android.os.Bundle;

import com.alnora.webreader.model.bean.PingDao;
import com.alnora.webreader.ui.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channels under parentId, as an ArrayList of PingDao: {"data": [{pingDaoId, pingDaoName}]}.
 */
public class SecondPingDaoRequest extends BaseRequest {
	public SecondPingDaoRequest(BaseActivity activity) {
		super(activity);
	}

	@Override
	protected String getPath(Bundle args) {
		return "pingdao?parentId=" + args.getString("parentId");
	}

	@Override
	protected Object parse(JSONObject json) throws JSONException {
		JSONArray data = json.getJSONArray("data");
		ArrayList<PingDao> list = new ArrayList<PingDao>();
		for (int i = 0; i < data.length(); i++) {
			JSONObject item = data.getJSONObject(i);
			// Both fields are read as strings; a missing one throws JSONException and the load
			// fails.
			list.add(new PingDao(item.getString("pingDaoId"), item.getString("pingDaoName")));
		}
		return list;
	}
}
