/*
 * Shows two icon grids, one of reading sites and one of news sites, and opens the tapped site's
 * web address. onCreate builds a fixed list of WapBean entries for each grid and hands each list
 * to its own HomeGridViewAdapter. It then attaches a click listener to each grid that maps the
 * tapped position to a URL and starts an ACTION_VIEW intent for it. The grid order and the
 * listener's position checks must stay in step, because the position is the only link between an
 * icon and its address.
 */
package com.alnora.webreader.ui.pingdao;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.example.webreader.R;
import com.alnora.webreader.adapter.HomeGridViewAdapter;
import com.alnora.webreader.model.bean.WapBean;
import com.alnora.webreader.ui.BaseActivity;

import java.util.ArrayList;

public class StoryAndNewsActivity extends BaseActivity {
	private GridView mGridView;
	private GridView mNewsGridView;

	/**
	 * Entries for the first grid; an entry's index in this list is the position the click listener
	 * compares against.
	 */
	private ArrayList<WapBean> mList;
	private ArrayList<WapBean> mNewList;

	private HomeGridViewAdapter mHomeGridViewAdapter;
	private HomeGridViewAdapter mNewsGridViewAdapter;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storyandnews);
		mGridView = (GridView) findViewById(R.id.gridView);
		mNewsGridView = (GridView) findViewById(R.id.newsGridView);
		// Each grid gets its own adapter instance, so the two lists stay separate.
		mHomeGridViewAdapter = new HomeGridViewAdapter(this);
		mNewsGridViewAdapter = new HomeGridViewAdapter(this);
		mGridView.setAdapter(mHomeGridViewAdapter);
		mNewsGridView.setAdapter(mNewsGridViewAdapter);

		mList = new ArrayList<WapBean>();
		WapBean wapbean1 = new WapBean();
		wapbean1.setImageId(R.drawable.shuqiicon);
		wapbean1.setTitle("书旗小说");
		mList.add(wapbean1);
		WapBean wapbean2 = new WapBean();
		wapbean2.setImageId(R.drawable.xiaoshuoicon);
		wapbean2.setTitle("小说阅读网");
		mList.add(wapbean2);
		WapBean wapbean3 = new WapBean();
		wapbean3.setImageId(R.drawable.xiaoxiang);
		wapbean3.setTitle("潇湘书院");
		mList.add(wapbean3);
		WapBean wapbean4 = new WapBean();
		wapbean4.setImageId(R.drawable.hongxiu);
		wapbean4.setTitle("红袖小说");
		mList.add(wapbean4);
		WapBean wapbean5 = new WapBean();
		wapbean5.setImageId(R.drawable.k17);
		wapbean5.setTitle("17K小说");
		mList.add(wapbean5);
		// Asks the grid to redraw with the five entries just added.
		mHomeGridViewAdapter.addAll(mList);
		mHomeGridViewAdapter.notifyDataSetChanged();

		mNewList = new ArrayList<WapBean>();
		WapBean wapbean01 = new WapBean();
		wapbean01.setImageId(R.drawable.tengxun);
		wapbean01.setTitle("腾讯新闻");
		mNewList.add(wapbean01);
		WapBean wapbean02 = new WapBean();
		wapbean02.setImageId(R.drawable.sohu);
		wapbean02.setTitle("搜狐新闻");
		mNewList.add(wapbean02);
		WapBean wapbean03 = new WapBean();
		wapbean03.setImageId(R.drawable.xinlang);
		wapbean03.setTitle("新浪新闻");
		mNewList.add(wapbean03);
		WapBean wapbean04 = new WapBean();
		wapbean04.setImageId(R.drawable.fenghuang);
		wapbean04.setTitle("凤凰新闻");
		mNewList.add(wapbean04);
		WapBean wapbean05 = new WapBean();
		wapbean05.setImageId(R.drawable.baidu);
		wapbean05.setTitle("百度新闻");
		mNewList.add(wapbean05);
		mNewsGridViewAdapter.addAll(mNewList);
		mNewsGridViewAdapter.notifyDataSetChanged();

		mGridView.setOnItemClickListener(new GridView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Fallback address for any position not matched below; with five entries,
				// positions 0 to 4 are all overridden, so it is used only if the grid holds more
				// items.
				String uri = "http://baidu.com";
				// The checks are separate ifs rather than else-if; since each tests a different
				// position, at most one matches. For example, position 2 (the third icon) picks
				// the third address.
				if (position == 0) {
					uri = "http://shuqi.com";
				}
				if (position == 1) {
					uri = "http://t.xs.cn/?tpl_style=bright";
				}
				if (position == 2) {
					uri = "http://g.xxsy.net";
				}
				if (position == 3) {
					uri = "http://m.hongxiu.com";
				}
				if (position == 4) {
					uri = "http://baoruan.17kss.com/wap2/Default.aspx";
				}
				// The system picks whichever app handles ACTION_VIEW for this http URI.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
				startActivity(intent);
			}
		});
		// Same scheme for the news grid, where positions 0 to 4 follow the order of mNewList.
		mNewsGridView.setOnItemClickListener(new GridView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String uri = "http://baidu.com";
				if (position == 0) {
					uri = "http://qq.com";
				}
				if (position == 1) {
					uri = "http://m.sohu.com";
				}
				if (position == 2) {
					uri = "http://sina.cn/nc.php?from=towap";
				}
				if (position == 3) {
					uri = "http://i.ifeng.com/?ch=ifengweb";
				}
				if (position == 4) {
					uri = "http://m.baidu.com/news?";
				}
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
				startActivity(intent);
			}
		});
	}
}
