/*
 * Opens a screen for the tapped home row and, on first creation, adds the software list fragment
 * below. Each row's position picks the target screen and its extras, and the row's label goes
 * along as categoryName.
 */
package com.alnora.webreader.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alnora.webreader.ui.category.XiaoHuaListActivity;
import com.alnora.webreader.ui.more.AboutUsActivity;
import com.alnora.webreader.ui.pingdao.SecondPindDaoActivity;
import com.alnora.webreader.ui.pingdao.StoryAndNewsActivity;
import com.alnora.webreader.ui.shoppingcart.ShoppingCartListActivity;
import com.example.webreader.R;

/**
 * The home: a row for each section, and the software list below.
 */
public class MainActivity extends BaseActivity {
	private static final String[] SECTIONS = { "笑话", "频道", "小说与新闻", "51商城", "关于我们" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ListView listHome = (ListView) findViewById(R.id.list_home);
		listHome.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, SECTIONS));
		listHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				// Positions follow SECTIONS: 0 opens jokes of category "1" and 1 the channels
				// under parent "1". Positions 2 and 3 take no id, and any other position, which is
				// 4 here, opens the about screen.
				if (position == 0) {
					intent = new Intent(MainActivity.this, XiaoHuaListActivity.class);
					intent.putExtra("categoryId", "1");
				} else if (position == 1) {
					intent = new Intent(MainActivity.this, SecondPindDaoActivity.class);
					intent.putExtra("parentId", "1");
				} else if (position == 2) {
					intent = new Intent(MainActivity.this, StoryAndNewsActivity.class);
				} else if (position == 3) {
					intent = new Intent(MainActivity.this, ShoppingCartListActivity.class);
				} else {
					intent = new Intent(MainActivity.this, AboutUsActivity.class);
				}
				// The label is taken by index from the same array the rows show, so each screen
				// gets exactly the label tapped.
				intent.putExtra("categoryName", SECTIONS[position]);
				startActivity(intent);
			}
		});
		// On recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second one.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(R.id.software, new SoftWareListFragment()).commit();
	}
}
