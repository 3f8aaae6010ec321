/*
 * Lists the articles saved in the favourites database and opens one in RssDetail_Activity when it
 * is tapped. The list is read from DatabaseHandler in onCreate and again in onResume, so entries
 * removed on the detail screen are gone on return. allData is the list the adapter shows and the
 * one clicks index, and both are replaced together on each reload. An empty result clears the
 * adapter and shows the no-favourites text instead.
 */
package com.application.rssnewsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.boxvop.sreqet193811.AdListener;
import com.boxvop.sreqet193811.AdListener.AdType;
import com.boxvop.sreqet193811.MA;
import com.example.adapter.Favorite_Adapter;
import com.example.favorite.DatabaseHandler;
import com.example.item.ItemRssList;
import com.quavetec.PakTVChannelsRSSFeed.R;

import java.util.List;

public class Favorite_Activity extends Activity {
	ImageView imgback;
	ListView listfavo;
	Favorite_Adapter favo_adapter;
	DatabaseHandler db;
	ItemRssList ItemRssListitem;
	List<ItemRssList> allData;

	TextView txt_no;
	/**
	 * Held by this activity instance like the other activities' field of the same name, and
	 * created in its onCreate.
	 */
	MA air = null;
	private AdType adtype;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_activity);

		if(air==null)
			air = new MA(this, adCallbackListener, true);
		air.callSmartWallAd();
		
		air.call360Ad(this, 0, false, null);
		
		db = new DatabaseHandler(getApplicationContext());

		txt_no = (TextView) findViewById(R.id.text_no_fav);
		listfavo = (ListView) findViewById(R.id.listView_fav);

		allData = db.getAllData();
		// Zero rows means the list gets no adapter and txt_no is shown; otherwise the adapter is
		// set and txt_no is hidden.
		if (allData.size() == 0) {
			listfavo.setAdapter(null);
			txt_no.setVisibility(View.VISIBLE);
		} else {
			favo_adapter = new Favorite_Adapter(Favorite_Activity.this,
					R.layout.rsslist_item, allData);
			listfavo.setAdapter(favo_adapter);
			txt_no.setVisibility(View.GONE);
		}
		listfavo.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3)

			{

				// allData is reassigned in onResume, so this reads the latest list, the one the
				// current adapter was built from.
				ItemRssListitem = allData.get(position);

				final String rtitle = ItemRssListitem.getRssTitle();
				final String rdesc = ItemRssListitem.getRssDescription();
				final String rdate = ItemRssListitem.getRssDate();
				final String rlinknews = ItemRssListitem.getRssLinkNews();
				final String rimg = ItemRssListitem.getRssImage();

				Intent intshow = new Intent(Favorite_Activity.this,
						RssDetail_Activity.class);
				// These are the same extra keys RssList_Activity sends, so RssDetail_Activity
				// handles both sources alike.
				intshow.putExtra("POSITION", position);
				intshow.putExtra("RTITLE", rtitle);
				intshow.putExtra("RDESC", rdesc);
				intshow.putExtra("RDATE", rdate);
				intshow.putExtra("RLINKNEWS", rlinknews);

				intshow.putExtra("RIMAGE", rimg);

				startActivity(intshow);
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		// onResume also runs after returning from the detail screen, where a favourite may have
		// been added or removed. On first start it runs right after onCreate, so the database is
		// read twice.
		allData = db.getAllData();
		if (allData.size() == 0) {
			listfavo.setAdapter(null);
			txt_no.setVisibility(View.VISIBLE);
		} else {
			favo_adapter = new Favorite_Adapter(Favorite_Activity.this,
					R.layout.rsslist_item, allData);
			listfavo.setAdapter(favo_adapter);
			txt_no.setVisibility(View.GONE);
			
			
		}

	}
	AdListener adCallbackListener = new AdListener () {

		@Override
		public void noAdAvailableListener() {
		}
		@Override
		public void onAdCached(AdType adtype) {
		
		}
		@Override
		public void onAdError(String str) {

			
		}
		@Override
		public void onSmartWallAdClosed() {
			

		}
		@Override
		public void onSmartWallAdShowing() {
			
			
		}

		@Override
		public void onSDKIntegrationError(String str) {
			
		}
		
	};
	 @Override
	    public void onBackPressed() {
	        // As on the other screens, back leaves only when showCachedAd throws.
	        try {
	            air.showCachedAd(this, AdType.smartwall);
	        }catch (Exception e) {
	            super.onBackPressed();
	        }
	    }

}
