/*
 * Robolectric tests of the paged lists and the channel screens, run against the local HTTP server
 * that TestHelper.server starts and switches up or down. A test sets the server up or down, opens
 * a screen from the home list or from an Intent it builds, and then polls with waitFor until the
 * list shows the expected row count. Scrolling to the last row triggers paging: the first page is
 * expected to hold ten rows and the second two, after which the list's footer goes away. Failures
 * are checked in both places they can show: the LoadingView beside the list for a first page, and
 * the list footer for later pages.
 */
package com.alnora.webreader;

import static com.alnora.webreader.TestHelper.open;
import static com.alnora.webreader.TestHelper.server;
import static com.alnora.webreader.TestHelper.settle;
import static com.alnora.webreader.TestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnora.webreader.adapter.XiaoHuaListAdapter;
import com.alnora.webreader.ui.MainActivity;
import com.alnora.webreader.ui.category.XiaoHuaListActivity;
import com.alnora.webreader.ui.pingdao.PindDaoListActivity;
import com.alnora.webreader.ui.pingdao.SecondPindDaoActivity;
import com.example.webreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
	private static int rows(ListView list) {
		// With a footer, the ListView wraps its adapter and the count includes the footer views.
		// Subtracting them leaves the data rows; for example, ten rows plus the loading footer
		// give 11 - 1 = 10.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	/** The screen's LoadingView, beside its list (the list's footer holds another). */
	private static View loading(ListView list) {
		// Index 1 assumes the loading view is the parent's second child, right after the list.
		return ((ViewGroup) list.getParent()).getChildAt(1);
	}

	private static void scrollToEnd(ListView list) {
		// Selecting the last data row brings the end of the list into view, which the tests rely
		// on to start the next page.
		list.setSelection(rows(list) - 1);
	}

	/**
	 * This clicks home row 0 and builds the joke list screen from the Intent that the click
	 * started.
	 */
	static XiaoHuaListActivity jokes() {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		((ListView) home.findViewById(R.id.list_home)).performItemClick(null, 0, 0);
		return open(home, XiaoHuaListActivity.class);
	}

	@Test
	public void jokesPageUntilTheLastPage() throws Exception {
		server(true);
		XiaoHuaListActivity activity = jokes();
		assertEquals("笑话", activity.getSupportActionBar().getTitle());
		ListView list = (ListView) activity.findViewById(R.id.list_xiaohua);
		// The test polls until the first page has arrived and the LoadingView has given way to the
		// list.
		waitFor(() -> list.isShown() && rows(list) == 10);
		assertEquals("上课", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
		scrollToEnd(list);
		// The second page adds two rows, and with no further page the footer must be gone.
		waitFor(() -> rows(list) == 12);
		assertEquals(0, list.getFooterViewsCount());
		// A second scroll past the end must not load anything. settle gives any request half a
		// second to show before the count is checked again.
		scrollToEnd(list);
		settle();
		assertEquals(12, rows(list));
		// The list's adapter is the header-and-footer wrapper, so the joke adapter is unwrapped to
		// read its page counter, which must stand at 3 after two pages.
		assertEquals(3, ((XiaoHuaListAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter())
				.getWrappedAdapter()).getmCurrentPage());
	}

	@Test
	public void firstPageFailureShowsRetryThenLoads() throws Exception {
		// With the server down from the start, the first page fails: the LoadingView shows retry,
		// a toast is posted and the list stays hidden.
		server(false);
		XiaoHuaListActivity activity = jokes();
		ListView list = (ListView) activity.findViewById(R.id.list_xiaohua);
		View retry = loading(list).findViewById(R.id.retry);
		waitFor(() -> retry.isShown());
		assertNotNull(ShadowToast.getTextOfLatestToast());
		assertFalse(list.isShown());
		// The server is brought up before the click, which is what lets the retry load the first
		// page.
		server(true);
		retry.performClick();
		waitFor(() -> list.isShown() && rows(list) == 10);
	}

	@Test
	public void laterPageFailureShowsFooterRetry() throws Exception {
		server(true);
		XiaoHuaListActivity activity = jokes();
		ListView list = (ListView) activity.findViewById(R.id.list_xiaohua);
		waitFor(() -> rows(list) == 10);
		server(false);
		// Clearing the recorded toasts makes the null check below cover only the failure of the
		// later page.
		ShadowToast.reset();
		scrollToEnd(list);
		// Searching the list finds the retry view inside its footer. The list must stay shown, the
		// LoadingView hidden, and no toast is expected for a later page.
		waitFor(() -> list.findViewById(R.id.retry).isShown());
		assertTrue(list.isShown());
		assertFalse(loading(list).isShown());
		assertNull(ShadowToast.getTextOfLatestToast());
		server(true);
		list.findViewById(R.id.retry).performClick();
		waitFor(() -> rows(list) == 12);
	}

	@Test
	public void backFromDetailKeepsTheList() throws Exception {
		server(true);
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		((ListView) home.findViewById(R.id.list_home)).performItemClick(null, 0, 0);
		Intent intent = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
		// The screen is built through an ActivityController so the test can step it through stop
		// and restart itself.
		ActivityController<XiaoHuaListActivity> controller = Robolectric.buildActivity(XiaoHuaListActivity.class, intent).setup();
		ListView list = (ListView) controller.get().findViewById(R.id.list_xiaohua);
		waitFor(() -> rows(list) == 10);
		// This opens the detail screen of row 3; only the list's state on return is checked.
		list.performItemClick(list.getChildAt(3), 3, 3);
		// pause and stop, then restart, start and resume, go through leaving for the detail and
		// coming back; the settle after each step lets any reload run.
		controller.pause().stop();
		settle();
		controller.restart().start().resume();
		settle();
		// The list must still have ten rows, since a reload on return that appended or cleared
		// rows would change the count.
		assertEquals(10, rows(list));
	}

	@Test
	public void channelsOpenTheirArticles() throws Exception {
		server(true);
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		((ListView) home.findViewById(R.id.list_home)).performItemClick(null, 1, 1);
		SecondPindDaoActivity channels = open(home, SecondPindDaoActivity.class);
		ListView list = (ListView) channels.findViewById(R.id.list_category);
		// The channel list has no footer, so its children are counted directly; two channels are
		// expected.
		waitFor(() -> list.isShown() && list.getChildCount() == 2);
		assertEquals("新闻频道", ((TextView) list.getChildAt(0)).getText().toString());
		list.performItemClick(list.getChildAt(0), 0, 0);
		// The article screen takes the channel's name as its title and pages like the joke list,
		// ten rows and then twelve.
		PindDaoListActivity articles = open(channels, PindDaoListActivity.class);
		assertEquals("新闻频道", articles.getSupportActionBar().getTitle());
		ListView articleList = (ListView) articles.findViewById(R.id.list_pingdao);
		waitFor(() -> rows(articleList) == 10);
		scrollToEnd(articleList);
		waitFor(() -> rows(articleList) == 12);
	}

	@Test
	public void channelsEmptyAndRetry() throws Exception {
		server(true);
		// The screen is built straight from an Intent carrying the extras it reads; parent 2 is
		// expected to have no channels.
		Intent intent = new Intent().putExtra("parentId", "2").putExtra("categoryName", "频道");
		SecondPindDaoActivity empty = Robolectric.buildActivity(SecondPindDaoActivity.class, intent).setup().get();
		// hint gives null while the hint is hidden, so this waits until the LoadingView shows its
		// empty-data text.
		waitFor(() -> hint(empty.findViewById(R.id.loading_ind)) != null);
		assertEquals("暂无数据", hint(empty.findViewById(R.id.loading_ind)));
		server(false);
		// The same Intent is reused with parent 1, which has channels, but the server is now down,
		// so the new screen must offer retry.
		intent.putExtra("parentId", "1");
		SecondPindDaoActivity channels = Robolectric.buildActivity(SecondPindDaoActivity.class, intent).setup().get();
		View retry = channels.findViewById(R.id.loading_ind).findViewById(R.id.retry);
		waitFor(() -> retry.isShown());
		server(true);
		retry.performClick();
		ListView list = (ListView) channels.findViewById(R.id.list_category);
		// getAdapter's count is used as it is here because this list has no footer to subtract.
		waitFor(() -> list.isShown() && list.getAdapter().getCount() == 2);
	}

	/** The text of the LoadingView's hint when it is shown, else null. */
	private static String hint(View loading) {
		// Index 2 assumes the hint is the third child of the LoadingView.
		TextView hint = (TextView) ((ViewGroup) loading).getChildAt(2);
		return hint.isShown() ? hint.getText().toString() : null;
	}
}
