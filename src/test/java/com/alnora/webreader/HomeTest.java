/*
 * Robolectric tests that drive the home screen's list and the screens it opens. Most tests start
 * MainActivity, click a row by position, and then either read the Intent that click started or
 * pass it to TestHelper.open to build the next screen and check its views and the Intents its own
 * clicks start. getNextStartedActivity removes the Intent it returns, so each read sees the Intent
 * of the click just before it. The last test checks FileUtil against a temporary folder and
 * against the external-storage state that the shadow sets.
 */
package com.alnora.webreader;

import static com.alnora.webreader.TestHelper.open;
import static com.alnora.webreader.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.webreader.ui.MainActivity;
import com.alnora.webreader.ui.more.AboutUsActivity;
import com.alnora.webreader.ui.pingdao.StoryAndNewsActivity;
import com.alnora.webreader.ui.shoppingcart.AboutShoppingCartActivity;
import com.alnora.webreader.ui.shoppingcart.ShoppingCartListActivity;
import com.alnora.webreader.util.FileUtil;
import com.example.webreader.R;

import java.io.File;

import net.youmi.android.banner.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * A new empty folder is made for each test and removed after it, so the file that
	 * fileUtilAppendsAndReadsBack writes never carries over to another test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * setupActivity takes the activity through create, start and resume, so its views are laid out
	 * and can be clicked.
	 */
	private MainActivity home() {
		return Robolectric.setupActivity(MainActivity.class);
	}

	/**
	 * The row view is passed as null and the id equals the position.
	 */
	private void click(ListView list, int position) {
		list.performItemClick(null, position, position);
	}

	@Test
	public void homeOpensEachSection() {
		MainActivity home = home();
		ListView list = (ListView) home.findViewById(R.id.list_home);
		// Index i is the home row that is clicked, so row 0 must open the category screen, row 2
		// the story and news screen, and so on.
		String[] screens = { "category.XiaoHuaListActivity", "pingdao.SecondPindDaoActivity",
				"pingdao.StoryAndNewsActivity", "shoppingcart.ShoppingCartListActivity", "more.AboutUsActivity" };
		for (int i = 0; i < screens.length; i++) {
			click(list, i);
			// The Intent is only read here and no screen is built; because it is removed, the next
			// pass sees only its own click.
			Intent intent = shadowOf(home).getNextStartedActivity();
			assertEquals("com.alnora.webreader.ui." + screens[i], intent.getComponent().getClassName());
		}
	}

	@Test
	public void storyAndNewsTilesOpenTheirSites() {
		MainActivity home = home();
		click((ListView) home.findViewById(R.id.list_home), 2);
		StoryAndNewsActivity activity = open(home, StoryAndNewsActivity.class);
		GridView stories = (GridView) activity.findViewById(R.id.gridView);
		GridView news = (GridView) activity.findViewById(R.id.newsGridView);
		// getChildCount counts the child views that are laid out, so five means every tile of each
		// grid is on screen.
		assertEquals(5, stories.getChildCount());
		assertEquals(5, news.getChildCount());
		assertEquals("书旗小说", ((TextView) stories.getChildAt(0)).getText().toString());
		assertEquals("百度新闻", ((TextView) news.getChildAt(4)).getText().toString());
		String[] urls = { "http://shuqi.com", "http://t.xs.cn/?tpl_style=bright", "http://g.xxsy.net",
				"http://m.hongxiu.com", "http://baoruan.17kss.com/wap2/Default.aspx", "http://qq.com", "http://m.sohu.com",
				"http://sina.cn/nc.php?from=towap", "http://i.ifeng.com/?ch=ifengweb", "http://m.baidu.com/news?" };
		// The first five clicks go to the story grid and the next five to the news grid, at
		// position i % 5. For example, i = 7 clicks news position 2 and expects urls[7].
		for (int i = 0; i < 10; i++) {
			GridView grid = i < 5 ? stories : news;
			grid.performItemClick(grid.getChildAt(i % 5), i % 5, i % 5);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(urls[i], intent.getDataString());
		}
	}

	@Test
	public void mallRowsOpenShopsAndAbout() {
		MainActivity home = home();
		click((ListView) home.findViewById(R.id.list_home), 3);
		ShoppingCartListActivity mall = open(home, ShoppingCartListActivity.class);
		assertEquals("51商城", mall.getSupportActionBar().getTitle());
		// The first child of the ad layout must be the banner view.
		assertTrue(((LinearLayout) mall.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
		ListView list = (ListView) mall.findViewById(R.id.list_shoppingcart);
		assertEquals(7, list.getAdapter().getCount());
		// aids[i] is the aid parameter expected for row i; row 6, for example, must open the count
		// page with aid 32.
		String[] aids = { "9", "6", "8", "7", "5", "4", "32" };
		for (int i = 0; i < 7; i++) {
			click(list, i);
			Intent intent = shadowOf(mall).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("http://mall.example/count.php?channel=8255&aid=" + aids[i], intent.getDataString());
		}
		// This picks the first item of the options menu, which must start the about screen that is
		// opened next.
		shadowOf(mall).clickMenuItem(0);
		AboutShoppingCartActivity about = open(mall, AboutShoppingCartActivity.class);
		assertEquals("关于51商城", about.getSupportActionBar().getTitle());
		// The screen's own content is the first child of the platform content frame, so its
		// TextView is read from there.
		TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.isShown());
		assertEquals(about.getString(R.string.about_shoppingcart), text.getText().toString());
	}

	@Test
	public void aboutUsShowsVersionName() {
		MainActivity home = home();
		click((ListView) home.findViewById(R.id.list_home), 4);
		AboutUsActivity about = open(home, AboutUsActivity.class);
		assertEquals("1.0", ((TextView) about.findViewById(R.id.versionTx)).getText().toString());
	}

	@Test
	public void softwareListRetryLoadsAds() throws Exception {
		MainActivity home = home();
		ListView list = (ListView) home.findViewById(R.id.softwarelist);
		// Looking up retry under the software section picks that section's retry view even if the
		// screen holds others with the same id.
		View retry = home.findViewById(R.id.software).findViewById(R.id.retry);
		// The software list is expected to fail its first load and show retry while the list stays
		// hidden; the click must then fill the list with three entries.
		waitFor(() -> retry.isShown());
		assertFalse(list.isShown());
		retry.performClick();
		waitFor(() -> list.isShown());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("天气通", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
	}

	@Test
	public void fileUtilAppendsAndReadsBack() throws Exception {
		File file = new File(folder.getRoot(), "notes.txt");
		// A file that does not exist yet must read back as an empty string.
		assertEquals("", FileUtil.deserializeString(file));
		// Two writes must append, each ending in the platform line separator, rather than replace
		// the file's text.
		FileUtil.writeStringToFile("one", file.getPath());
		FileUtil.writeStringToFile("two", file.getPath());
		String sep = System.lineSeparator();
		assertEquals("one" + sep + "two" + sep, FileUtil.deserializeString(file));
		// isSDCARDMounted must follow the state that ShadowEnvironment sets: true for mounted and
		// false for removed.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(FileUtil.isSDCARDMounted());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(FileUtil.isSDCARDMounted());
	}
}
