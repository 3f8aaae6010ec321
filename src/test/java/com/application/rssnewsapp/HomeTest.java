/*
 * Covers the launch path and the category home screen: splash timing, the bundled category list
 * and its taps, and the category XML handler. It also covers the favourites and about icons, the
 * quit dialog with its rate option, and the shared database manager. JUnit makes a new instance
 * per test, so each test gets a fresh home screen from the field initialiser.
 */
package com.application.rssnewsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.favorite.DatabaseHandler.DatabaseManager;
import com.example.item.ItemRssList;
import com.example.xmlhandler.Category_XMLHandler;
import com.quavetec.PakTVChannelsRSSFeed.R;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private final Activity home = Robolectric.buildActivity(Category_Activity.class).setup().get();

	/** The text of a screen whose layout is a single TextView. */
	private static String shownText(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	@Test
	public void launcherShowsSplashThenCategoryScreen() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		// Timed from before launch, so the check below shows the splash stays up for at least 1.9
		// seconds.
		long started = System.currentTimeMillis();
		Activity splash = AppStart.launch(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(pkg));
		assertTrue(splash instanceof SplashActivity);
		assertEquals(splash.getString(R.string.app_name), shownText(splash));
		LocalFeed.waitUntil(() -> splash.isFinishing());
		assertTrue(System.currentTimeMillis() - started >= 1900);
		assertEquals(Category_Activity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void categoryListShowsEveryBundledEntry() {
		ListView list = home.findViewById(R.id.main_gridview);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.text_catname);
			names.add(name.getText().toString());
		}
		// Names must appear in the bundled file's order, one row per category element.
		assertEquals(Arrays.asList("Dawn", "BBC World", "Al Jazeera", "NPR News", "NASA"), names);
		ImageView icon = list.getAdapter().getView(0, null, list).findViewById(R.id.img_caticon);
		// Right after binding, the icon shows the no_image placeholder that ImageLoader sets
		// before any download.
		assertEquals(R.drawable.no_image, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tapOnCategoryOpensItsFeed() {
		ListView list = home.findViewById(R.id.main_gridview);
		// Position 1 is the second bundled entry, whose id is 2 and whose link is that entry's
		// feed address.
		list.performItemClick(null, 1, 1);
		Intent feed = shadowOf(home).getNextStartedActivity();
		assertEquals(RssList_Activity.class.getName(), feed.getComponent().getClassName());
		assertEquals("2", feed.getStringExtra("rid"));
		assertEquals("https://feeds.bbci.co.uk/news/world/rss.xml", feed.getStringExtra("rlink"));
	}

	@Test
	public void categoryTextSplitAcrossCallbacksIsKeptWhole() throws Exception {
		Category_XMLHandler handler = new Category_XMLHandler();
		// The &amp; entity is a point where a SAX parser may split the text into several
		// characters calls, and the name must still come back whole.
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(
				("<categories><category><id>7</id><name>Sport &amp; Games</name><icon>i</icon>"
						+ "<link>l</link></category></categories>").getBytes()), handler);
		ItemRssList entry = handler.getItemsList().get(0);
		assertEquals("Sport & Games", entry.getRssRName());
		assertEquals(Arrays.asList("7", "i", "l"),
				Arrays.asList(entry.getRssId(), entry.getRssRIcon(), entry.getRssRLinkUrl()));
	}

	@Test
	public void favouritesAndAboutIconsOpenTheirScreens() {
		home.findViewById(R.id.img_favo).performClick();
		assertEquals(Favorite_Activity.class.getName(),
				shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.img_about).performClick();
		Intent about = shadowOf(home).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		Activity shown = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertEquals(shown.getString(R.string.about_text), shownText(shown));
	}

	@Test
	public void backAsksBeforeQuittingAndRatesTheApp() {
		// Back must be consumed, and it must only ask, not finish the screen.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.app_name), shadowOf(dialog).getTitle());
		assertEquals(R.drawable.app_icon, shadowOf(dialog).getIconId());
		assertEquals("Are You Sure You Want To Quit?", shadowOf(dialog).getMessage());
		assertFalse(home.isFinishing());

		String id = "details?id=" + home.getPackageName();
		// The negative button rates the app and first tries the market address.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("market://" + id), shadowOf(home).getNextStartedActivity().getData());

		// With nothing to handle the market address, the web store address is opened instead.
		Uri web = Uri.parse("http://play.google.com/store/apps/" + id);
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(web, shadowOf(home).getNextStartedActivity().getData());

		// The positive button confirms the quit and finishes the screen.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}

	@Test
	public void databaseManagerOpensAndClosesOneSharedDatabase() {
		// Calling init on the shared INSTANCE must leave its database open.
		DatabaseManager.INSTANCE.init(home);
		assertFalse(DatabaseManager.INSTANCE.isDatabaseClosed());
		DatabaseManager.INSTANCE.closeDatabase();
		assertTrue(DatabaseManager.INSTANCE.isDatabaseClosed());
		// Closing an already closed database must not throw, and the database stays closed.
		DatabaseManager.INSTANCE.closeDatabase();
		assertTrue(DatabaseManager.INSTANCE.isDatabaseClosed());
	}

}
