/*
 * Drives the article detail screen and ImageLoader against a local HTTP server. JUnit makes a new
 * instance for each test, so every test gets its own server serving a 7 by 5 PNG, and the server
 * is stopped after each test. FavoriteTest reuses the article extras built by article() to save
 * the same article from its own screen.
 */
package com.application.rssnewsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.favorite.DatabaseHandler;
import com.example.imageloader.ImageLoader;
import com.example.item.ItemRssList;
import com.quavetec.PakTVChannelsRSSFeed.R;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	private final LocalFeed feed;
	private final String picture;

	public ArticleTest() throws Exception {
		feed = new LocalFeed();
		// The width of 7 is what later checks use to tell the downloaded picture from the
		// placeholder.
		picture = feed.png("/pic.png", 7, 5);
	}

	@After
	public void stopServer() {
		feed.server.stop(0);
	}

	/**
	 * Builds the extras the detail screen reads. The description is HTML, which the screen is
	 * expected to show as the plain text Hello & world.
	 */
	static Intent article(String link, String image) {
		return new Intent(RuntimeEnvironment.getApplication(), RssDetail_Activity.class)
				.putExtra("POSITION", 0).putExtra("RTITLE", "First")
				.putExtra("RDESC", "<p>Hello &amp; <b>world</b></p>").putExtra("RDATE", "Mon, 05 Jan 2026")
				.putExtra("RLINKNEWS", link).putExtra("RIMAGE", image);
	}

	private Activity open() {
		return Robolectric.buildActivity(RssDetail_Activity.class, article(feed.url("/a1"), picture))
				.setup().get();
	}

	/**
	 * Returns the drawable resource the favourite icon was made from: fav when the link is not
	 * saved, fav_hover when it is.
	 */
	private static int favouriteIcon(Activity detail) {
		ImageView fav = detail.findViewById(R.id.image_fav);
		return shadowOf(fav.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void detailShowsTheArticleWithItsPicture() throws Exception {
		Activity detail = open();
		assertEquals("First", ((TextView) detail.findViewById(R.id.text_title)).getText().toString());
		assertEquals("Mon, 05 Jan 2026", ((TextView) detail.findViewById(R.id.text_date)).getText().toString());
		assertEquals("Hello & world", ((TextView) detail.findViewById(R.id.text_desc)).getText().toString());
		assertEquals(R.drawable.fav, favouriteIcon(detail));
		ImageView news = detail.findViewById(R.id.image_newsrss);
		// Passes only once the downloaded bitmap, 7 pixels wide, has replaced the placeholder.
		LocalFeed.waitUntil(() -> news.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) news.getDrawable()).getBitmap().getWidth() == 7);
	}

	@Test
	public void recycledViewKeepsItsNewestAddressAndPicturesAreCached() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ImageLoader loader = new ImageLoader(context);
		ImageView row = new ImageView(context);
		loader.DisplayImage(picture, row);
		// The empty address leaves the placeholder and starts no download, but it becomes the
		// row's current address, so the picture download still running for this row must not be
		// shown in it.
		loader.DisplayImage("", row);
		ImageView other = new ImageView(context);
		// The picture is not cached yet, so a second download of the same address starts for this
		// view.
		loader.DisplayImage(picture, other);
		LocalFeed.waitUntil(() -> other.getDrawable() instanceof BitmapDrawable);
		// Both downloads run at once; let the one for the row's old address finish too.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		// The row still shows the placeholder even though its earlier download has finished.
		assertEquals(R.drawable.no_image, shadowOf(row.getDrawable()).getCreatedFromResId());

		// With the server gone, only the memory cache can supply the picture, so a bitmap shown
		// straight away proves it was cached.
		feed.server.stop(0);
		loader.DisplayImage(picture, row);
		assertTrue(row.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void favouriteTapSavesThenRemovesTheArticle() {
		Activity detail = open();
		DatabaseHandler db = new DatabaseHandler(detail);
		detail.findViewById(R.id.image_fav).performClick();
		assertEquals("Add to Favorite", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.fav_hover, favouriteIcon(detail));
		// Saved rows are looked up by the article link.
		List<ItemRssList> saved = db.getFavRow(feed.url("/a1"));
		assertEquals(1, saved.size());
		assertEquals("First", saved.get(0).getRssTitle());
		assertEquals("Mon, 05 Jan 2026", saved.get(0).getRssDate());
		assertEquals("<p>Hello &amp; <b>world</b></p>", saved.get(0).getRssDescription());
		assertEquals(picture, saved.get(0).getRssImage());
		// A freshly opened screen for the same link starts with the saved icon.
		assertEquals(R.drawable.fav_hover, favouriteIcon(open()));

		detail.findViewById(R.id.image_fav).performClick();
		assertEquals("Removed From Favorite", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.fav, favouriteIcon(detail));
		assertEquals(0, db.getFavRow(feed.url("/a1")).size());
	}

	@Test
	public void shareSendsTheArticleLink() {
		Activity detail = open();
		detail.findViewById(R.id.image_share).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(feed.url("/a1"), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backClosesDetailFeedListAndFavourites() {
		Activity detail = open();
		detail.findViewById(R.id.img_backicon).performClick();
		assertTrue(detail.isFinishing());
		for (Class<? extends Activity> screen : List.of(RssDetail_Activity.class, RssList_Activity.class,
				Favorite_Activity.class)) {
			// Each screen gets the article extras plus an rlink pointing at a path the server
			// answers with 404.
			Activity shown = Robolectric.buildActivity(screen, article(feed.url("/a1"), picture)
					.putExtra("rlink", feed.url("/none"))).setup().get();
			shown.onBackPressed();
			assertTrue(shown.isFinishing());
		}
	}

}
