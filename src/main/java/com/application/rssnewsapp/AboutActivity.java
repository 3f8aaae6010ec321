/*
 * Shows the about screen; the title bar is dropped before the layout is set, since a window
 * feature must be requested before content is added.
 */
package com.application.rssnewsapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.quavetec.PakTVChannelsRSSFeed.R;

public class AboutActivity extends Activity{
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		
		
	}

}
