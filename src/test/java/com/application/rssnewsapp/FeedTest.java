/*
 * Drives the feed list screen against a local server that serves a two-item RSS feed, a plain text
 * page and an Atom-style page. The tests cover the loading dialog, the rows and their pictures,
 * and the extras passed to the article screen. They also cover the no-network warning, feeds that
 * fail or are not RSS, and leaving the screen while a load is still running.
 */
package com.application.rssnewsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.item.ItemRssList;
import com.quavetec.PakTVChannelsRSSFeed.R;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	/**
	 * Only the first item's description holds an img tag, and its src is what the list is expected
	 * to pick as that item's picture.
	 */
	static final String DESCRIPTION = "<p><img src=\"%s\"/>Hello &amp; <b>world</b></p>";

	private final LocalFeed feed;

	public FeedTest() throws Exception {
		feed = new LocalFeed();
		String picture = feed.png("/pic.png", 7, 5);
		feed.pages.put("/rss", ("<rss><channel><title>Local</title>"
				+ "<item><title>First</title><link>" + feed.url("/a1") + "</link><pubDate>Mon, 05 Jan 2026</pubDate>"
				+ "<description><![CDATA[" + String.format(DESCRIPTION, picture) + "]]></description></item>"
				+ "<item><title>Second</title><link>" + feed.url("/a2") + "</link><pubDate>Tue, 06 Jan 2026</pubDate>"
				+ "<description>No picture here</description></item>"
				+ "</channel></rss>").getBytes());
		// Neither of these two pages is RSS: one is not XML, and the other has no rss or channel
		// element.
		feed.pages.put("/text", "this is not xml".getBytes());
		feed.pages.put("/atom", "<feed><entry><title>Atom</title></entry></feed>".getBytes());
	}

	@After
	public void stopServer() {
		feed.server.stop(0);
	}

	private Activity open(String link) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssList_Activity.class);
		return Robolectric.buildActivity(RssList_Activity.class, intent.putExtra("rid", "1")
				.putExtra("rlink", link)).setup().get();
	}

	/**
	 * Opens the feed, checks that the Loading... dialog came up, waits for the adapter, and checks
	 * that the dialog is gone by then.
	 */
	private ListView loadedList() throws Exception {
		Activity activity = open(feed.url("/rss"));
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals("Loading...", shadowOf((ProgressDialog) loading).getMessage());
		ListView list = activity.findViewById(R.id.listView1);
		LocalFeed.waitUntil(() -> list.getAdapter() != null);
		assertFalse(loading.isShowing());
		return list;
	}

	@Test
	public void feedListShowsEveryItemWithItsFirstImage() throws Exception {
		ListView list = loadedList();
		assertEquals(2, list.getCount());
		TextView second = list.getAdapter().getView(1, null, list).findViewById(R.id.text_cattitlersslist);
		assertEquals("Second", second.getText().toString());
		assertEquals(feed.url("/pic.png"), ((ItemRssList) list.getAdapter().getItem(0)).getRssImage());
		// An item without an img tag gets an empty image address, and its row keeps the no_image
		// placeholder because ImageLoader starts no download for an empty address.
		assertEquals("", ((ItemRssList) list.getAdapter().getItem(1)).getRssImage());
		ImageView noPicture = list.getAdapter().getView(1, null, list).findViewById(R.id.img_catitemrsslist);
		assertEquals(R.drawable.no_image, shadowOf(noPicture.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tapOnFeedRowOpensTheArticle() throws Exception {
		ListView list = loadedList();
		list.performItemClick(null, 0, 0);
		Intent article = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		assertEquals(RssDetail_Activity.class.getName(), article.getComponent().getClassName());
		// The extras mirror what ArticleTest feeds the detail screen, with the picture taken from
		// the description.
		assertEquals(0, article.getIntExtra("POSITION", -1));
		assertEquals("First", article.getStringExtra("RTITLE"));
		assertEquals(String.format(DESCRIPTION, feed.url("/pic.png")), article.getStringExtra("RDESC"));
		assertEquals("Mon, 05 Jan 2026", article.getStringExtra("RDATE"));
		assertEquals(feed.url("/a1"), article.getStringExtra("RLINKNEWS"));
		assertEquals(feed.url("/pic.png"), article.getStringExtra("RIMAGE"));
	}

	@Test
	public void withoutNetworkTheUserIsTold() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the screen must warn with a toast and an alert dialog
		// instead of loading.
		shadowOf(cm).setActiveNetworkInfo(null);
		open(feed.url("/rss"));
		assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
		assertEquals("Internet Connection Error",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void feedThatIsNotRssOrDoesNotAnswerClosesTheScreen() throws Exception {
		int closedPort;
		// Binding port 0 and then closing the socket yields a local port that nothing listens on,
		// so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		for (String link : new String[] { feed.url("/text"), feed.url("/atom"), "http://127.0.0.1:" + closedPort + "/rss" }) {
			Activity activity = open(link);
			// All three cases must end the same way: the screen finishes and a toast says no data
			// was found.
			LocalFeed.waitUntil(() -> activity.isFinishing());
			assertEquals("No data found from web!!!", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void leavingWhileLoadingTakesTheDialogAway() throws Exception {
		// The socket stays open but never answers, so the request hangs and the dialog is still up
		// when the screen is destroyed.
		try (ServerSocket silent = new ServerSocket(0)) {
			ActivityController<RssList_Activity> screen = Robolectric.buildActivity(RssList_Activity.class,
					new Intent().putExtra("rlink", "http://127.0.0.1:" + silent.getLocalPort() + "/rss")).setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing());
			screen.pause().stop().destroy();
			assertFalse(loading.isShowing());
		}
		// Runs any main-thread work left over once the socket closes and the hung request fails.
		shadowOf(Looper.getMainLooper()).idle();
	}

}
