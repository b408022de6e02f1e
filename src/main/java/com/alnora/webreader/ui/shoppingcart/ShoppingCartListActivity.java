/*
 * Lists shop categories under a banner ad and opens a link for the tapped category through an
 * ACTION_VIEW intent. onCreate places the banner in the adLayout container and fills a list of
 * category names for ShoppingCartAdapter. It gives the list a layout animation from FunctionUtil.
 * The click listener maps each row position to a link, and a single options menu item opens
 * AboutShoppingCartActivity.
 */
package com.alnora.webreader.ui.shoppingcart;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.example.webreader.R;
import com.alnora.webreader.adapter.ShoppingCartAdapter;
import com.alnora.webreader.ui.BaseActivity;
import com.alnora.webreader.util.FunctionUtil;

import java.util.ArrayList;

import net.youmi.android.banner.AdSize;
import net.youmi.android.banner.AdView;

public class ShoppingCartListActivity extends BaseActivity {
	private ListView mListView;
	/**
	 * Row labels in display order; a row's index here is the position the click listener compares
	 * against, so reordering labels needs the same change there.
	 */
	private ArrayList<String> listName;
	private ShoppingCartAdapter mShoppingCartAdapter;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppingcartlist);
		// The banner is created in code and added to the adLayout container rather than being
		// declared in the layout.
		AdView adView = new AdView(this, AdSize.SIZE_320x50);
		LinearLayout layout = (LinearLayout) findViewById(R.id.adLayout);
		layout.addView(adView);
		
		getSupportActionBar().setTitle("51商城");
		mListView = (ListView) findViewById(R.id.list_shoppingcart);
		// The layout animation plays when the list lays out its rows.
		mListView.setLayoutAnimation(FunctionUtil.getListAnimationController());
		listName = new ArrayList<String>();
		listName.add("51商城首页");
		listName.add("电子数码");
		listName.add("持久延长");
		listName.add("催情助兴");
		listName.add("情趣内衣");
		listName.add("安全套专区");
		listName.add("丰胸美乳");
		mShoppingCartAdapter = new ShoppingCartAdapter(this, listName);
		mListView.setAdapter(mShoppingCartAdapter);
		mListView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Seven rows map one to one to positions 0 to 6, and the links differ only in
				// their aid parameter; a position outside that range starts nothing.
				if (position == 0) {
					String uri = "http://mall.example/count.php?channel=8255&aid=9";
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
					startActivity(intent);
				}
				if (position == 1) {
					String uri = "http://mall.example/count.php?channel=8255&aid=6";
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
					startActivity(intent);
				}
				if (position == 2) {
					String uri = "http://mall.example/count.php?channel=8255&aid=8";
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
					startActivity(intent);
				}
				if (position == 3) {
					String uri = "http://mall.example/count.php?channel=8255&aid=7";
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
					startActivity(intent);
				}
				if (position == 4) {
					String uri = "http://mall.example/count.php?channel=8255&aid=5";
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
					startActivity(intent);
				}
				if (position == 5) {
					String uri = "http://mall.example/count.php?channel=8255&aid=4";
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
					startActivity(intent);
				}
				if (position == 6) {
					String uri = "http://mall.example/count.php?channel=8255&aid=32";
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
					startActivity(intent);
				}
			}
		});
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Item id 0 is the id the switch in onOptionsItemSelected matches; SHOW_AS_ACTION_ALWAYS
		// keeps the item on the action bar instead of in the overflow.
		menu.add(0, 0, 0, "关于").setIcon(R.drawable.message_more_count)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 0:
				Intent intent = new Intent(ShoppingCartListActivity.this, AboutShoppingCartActivity.class);
				startActivity(intent);
			break;
		}
		// Returns false for every item, including the one it acted on.
		return false;
	}

	/**
	 * Only calls the superclass; nothing is released here.
	 */
	protected void onDestroy() {
		super.onDestroy();
	}
}
