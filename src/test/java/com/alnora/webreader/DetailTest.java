/*
 * Drives the joke and channel detail screens under Robolectric as a user would reach them, from
 * their list screens, against the test server that TestHelper turns on and off. The tests check
 * what the pager shows and loads: the first page's picture through both caches, and the share
 * intent. They also check paging to the end, and a failed page recovered both by retry and by
 * swiping again.
 */
package com.alnora.webreader;

import static com.alnora.webreader.TestHelper.open;
import static com.alnora.webreader.TestHelper.server;
import static com.alnora.webreader.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.webreader.imagecache.ImageCache;
import com.alnora.webreader.ui.category.XiaoHuaListActivity;
import com.alnora.webreader.ui.category.XiaohuaDetailActivity;
import com.alnora.webreader.ui.pingdao.PindDaoListActivity;
import com.alnora.webreader.ui.pingdao.PingDaoDetailActivity;
import com.example.webreader.R;

import net.youmi.android.banner.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
	/** The pager's page whose title is the given one. */
	private static View page(ViewPager pager, String title) {
		// Only the pages the pager keeps near the current one are its children, so a title farther
		// off gives null.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (((TextView) pager.getChildAt(i).findViewById(R.id.title)).getText().toString().equals(title))
				return pager.getChildAt(i);
		return null;
	}

	/** The channel's articles, opened as the channel list opens them, then row 8 of them. */
	private static PingDaoDetailActivity channelDetail() throws Exception {
		Intent intent = new Intent().putExtra("categoryId", "11").putExtra("categoryName", "新闻频道");
		PindDaoListActivity articles = Robolectric.buildActivity(PindDaoListActivity.class, intent).setup().get();
		ListView list = (ListView) articles.findViewById(R.id.list_pingdao);
		// Row 8 must exist before it can be clicked.
		waitFor(() -> list.getAdapter().getCount() > 8);
		// The detail pager then opens at position 8, as the swipe test checks.
		list.performItemClick(null, 8, 8);
		return open(articles, PingDaoDetailActivity.class);
	}

	/** The jokes' first page, opened as the joke list opens it, at its first row. */
	private static XiaohuaDetailActivity jokeDetail() throws Exception {
		XiaoHuaListActivity jokes = ListsTest.jokes();
		ListView list = (ListView) jokes.findViewById(R.id.list_xiaohua);
		waitFor(() -> list.getAdapter().getCount() > 3);
		list.performItemClick(list.getChildAt(0), 0, 0);
		return open(jokes, XiaohuaDetailActivity.class);
	}

	/**
	 * The page after the first ten fails; retry sends it again and fails again; with the server
	 * back, swiping to the end once more loads it.
	 */
	private static void failedNextPageLoadsAgain(Activity detail) throws Exception {
		ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
		server(false);
		// Position 9 is the last of the first ten pages, so showing it asks for the next page,
		// which fails with the server off.
		pager.setCurrentItem(9);
		View retry = detail.findViewById(R.id.retry);
		waitFor(() -> retry.isShown());
		retry.performClick();
		// The click hides the button at once, before the repeated request fails and shows it
		// again.
		assertFalse(retry.isShown());
		waitFor(() -> retry.isShown());
		server(true);
		// Leaving the last page and coming back selects it afresh, which asks for the next page
		// now that the server answers.
		pager.setCurrentItem(8);
		pager.setCurrentItem(9);
		// Ten pages plus the two the server gives for the next page.
		waitFor(() -> pager.getAdapter().getCount() == 12);
		assertFalse(retry.isShown());
	}

	@Test
	public void jokeDetailShowsPictureAndShares() throws Exception {
		server(true);
		XiaohuaDetailActivity detail = jokeDetail();
		assertEquals("笑话", detail.getSupportActionBar().getTitle());
		assertTrue(((LinearLayout) detail.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
		ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
		assertEquals(0, pager.getCurrentItem());
		View page = page(pager, "上课");
		assertEquals("2013-05-01", ((TextView) page.findViewById(R.id.time)).getText().toString());
		String url = "http://webreader.example/MOA/pic1.png";
		ImageCache cache = WebReaderApplication.getImageLruCache();
		ImageView image = (ImageView) page.findViewById(R.id.imageView);
		// The picture loads asynchronously, so the test waits for it to reach the memory cache
		// before comparing.
		waitFor(() -> cache.getBitmapFromMemCache(url) != null);
		// The very bitmap in the cache is the one shown, and the download's bytes went to disk as
		// well.
		assertSame(cache.getBitmapFromMemCache(url), ((BitmapDrawable) image.getDrawable()).getBitmap());
		assertTrue(cache.getDiskCache().exists(url));

		// The first menu item shares the page: a chooser wrapping ACTION_SEND with the joke text
		// and, since a picture is shown, a stream.
		shadowOf(detail).clickMenuItem(0);
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("老师问：谁能用“果然”造句？小明：先喝果汁，然后喝汽水。", share.getStringExtra(Intent.EXTRA_TEXT));
		assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void swipingLoadsTheNextPageUntilTheLast() throws Exception {
		server(true);
		PingDaoDetailActivity detail = channelDetail();
		assertEquals("新闻频道", detail.getSupportActionBar().getTitle());
		ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
		assertEquals(8, pager.getCurrentItem());
		pager.setCurrentItem(9);
		waitFor(() -> pager.getAdapter().getCount() == 12);
		// Jumping to the last page with no further page to load shows the last-page toast and
		// leaves the count at 12.
		pager.setCurrentItem(11, false);
		waitFor(() -> "已经是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(12, pager.getAdapter().getCount());
		pager.setCurrentItem(0, false);
		waitFor(() -> "已经是第一页了".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void failedNextPageLoadsAgain() throws Exception {
		server(true);
		// Both screens share the same paging behaviour, so one scenario checks each in turn.
		failedNextPageLoadsAgain(jokeDetail());
		failedNextPageLoadsAgain(channelDetail());
	}
}
