/*
 * Shows the splash layout for about two seconds on a background thread, then opens
 * Category_Activity and finishes itself, so back cannot return here.
 */
package com.application.rssnewsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.quavetec.PakTVChannelsRSSFeed.R;

public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.splash_activity);
		Thread splashThread=new Thread() {
			int wait=0;
			@Override
			public void run() {
				try {
					
					// Twenty sleeps of 100 ms reach the 2000 ms limit before the finally block
					// runs.
					while(wait < 2000)
					{
						sleep(100);
						wait+=100;
					}
					
				} catch (InterruptedException e) {
					// an interrupted wait still moves on to the category screen
				}
				
				finally
				{
					Intent i=new Intent(getApplicationContext(), Category_Activity.class);
					 startActivity(i);
					 finish();
				}
				
				
			}
		}; splashThread.start();
		
		
	}

}
