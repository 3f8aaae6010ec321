package com.application.rssnewsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quavetec.PakTVChannelsRSSFeed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part under Robolectric. It launches the manifest's launcher activity,
 * waits out the splash, opens the screen the splash started and prints the categories it lists.
 * Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	static Activity launch(Intent intent) throws Exception {
		// This builds the activity class named in the intent, runs it through setup and hands it
		// the intent.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity splash = launch(context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName()));
		Intent next;
		// This polls with no time limit until the splash starts its next screen.
		while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
			Thread.sleep(100);
		}
		ListView list = launch(next).findViewById(R.id.main_gridview);
		for (int i = 0; i < list.getCount(); i++) {
			// A null convertView makes getView inflate a fresh row for each position.
			TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.text_catname);
			System.out.println(name.getText());
		}
	}

}
