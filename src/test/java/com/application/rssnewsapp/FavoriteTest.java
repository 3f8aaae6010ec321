/*
 * Checks that the favourites screen lists what the article screen saves and reloads when it
 * resumes, both after a favourite is added and after it is removed.
 */
package com.application.rssnewsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavetec.PakTVChannelsRSSFeed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

	@Test
	public void favouritesListSavedArticlesAndReloadOnReturn() {
		ActivityController<Favorite_Activity> favourites = Robolectric.buildActivity(Favorite_Activity.class).setup();
		Activity screen = favourites.get();
		ListView list = screen.findViewById(R.id.listView_fav);
		View noFavourites = screen.findViewById(R.id.text_no_fav);
		// With nothing saved, the empty message shows and the list has no adapter at all.
		assertEquals(View.VISIBLE, noFavourites.getVisibility());
		assertNull(list.getAdapter());

		// Saved from the article screen, as a user does, while the favourites screen waits behind it.
		favourites.pause();
		Intent saved = ArticleTest.article("https://example.org/a1", "");
		Activity detail = Robolectric.buildActivity(RssDetail_Activity.class, saved).setup().get();
		detail.findViewById(R.id.image_fav).performClick();
		// Resuming is what must rebuild the list from the database.
		favourites.resume();
		assertEquals(View.GONE, noFavourites.getVisibility());
		assertEquals(1, list.getCount());
		TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.text_cattitlersslist);
		assertEquals("First", title.getText().toString());

		// Tapping the saved row must reopen the detail screen with the same extras it was saved
		// from.
		list.performItemClick(null, 0, 0);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(RssDetail_Activity.class.getName(), opened.getComponent().getClassName());
		// The comparison covers every string extra, so the raw HTML description must come back
		// unchanged.
		for (String key : new String[] { "RTITLE", "RDESC", "RDATE", "RLINKNEWS", "RIMAGE" }) {
			assertEquals(saved.getStringExtra(key), opened.getStringExtra(key));
		}

		favourites.pause();
		// A second tap on the same detail screen removes the favourite again.
		detail.findViewById(R.id.image_fav).performClick();
		favourites.resume();
		assertEquals(View.VISIBLE, noFavourites.getVisibility());
		assertNull(list.getAdapter());
	}

}
