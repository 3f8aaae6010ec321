/*
 * Shows one article passed in by intent extras and lets the user favourite it, share it or leave.
 * The title, date, image link, description and news link arrive under the RTITLE, RDATE, RIMAGE,
 * RDESC and RLINKNEWS keys, and the description is stripped of markup before display. The news
 * link is the lookup key for favourites: getFavRow checks it to pick the icon on open and again on
 * each tap, so the toggle follows the stored state, not the icon. The back icon goes through
 * onBackPressed, the same path as the back key.
 */
package com.application.rssnewsapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.boxvop.sreqet193811.AdListener;
import com.boxvop.sreqet193811.AdListener.AdType;
import com.boxvop.sreqet193811.MA;
import com.example.favorite.DatabaseHandler;
import com.example.imageloader.ImageLoader;
import com.example.item.ItemRssList;
import com.quavetec.PakTVChannelsRSSFeed.R;

import java.util.List;

public class RssDetail_Activity extends Activity {
	ImageView imgbackicon, imgfav, imgshare,imgnews;

	TextView txttitle, txtdesc, txtdate;

	String rid, rtitle, rdesc, rdate, rlinknews, rimg;
	private int currentPosition = 0;
	public ImageLoader imageLoader;
	public DatabaseHandler db;
	MA air = null;
	private AdType adtype;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.rssdetail_activity);

		if(air==null)
			air = new MA(this, adCallbackListener, true);
		air.callSmartWallAd();
		
		air.call360Ad(this, 0, false, null);
		
		imageLoader = new ImageLoader(this);
		db = new DatabaseHandler(this);

		imgbackicon = (ImageView) findViewById(R.id.img_backicon);

		imgfav = (ImageView) findViewById(R.id.image_fav);

		imgshare = (ImageView) findViewById(R.id.image_share);
		imgnews= (ImageView) findViewById(R.id.image_newsrss);

		txttitle = (TextView) findViewById(R.id.text_title);
		txtdate = (TextView) findViewById(R.id.text_date);
		txtdesc = (TextView) findViewById(R.id.text_desc);

		Intent i = getIntent();
		
		currentPosition = i.getIntExtra("POSITION", 0);

		
		rtitle = i.getStringExtra("RTITLE");
		rdesc = i.getStringExtra("RDESC");
		rdate = i.getStringExtra("RDATE");

		rlinknews = i.getStringExtra("RLINKNEWS");

		rimg = i.getStringExtra("RIMAGE");

		txttitle.setText(rtitle);
		txtdate.setText(rdate);

		imageLoader.DisplayImage(rimg, imgnews);
		// Trace on "<p>Tom &amp; Jerry</p>": this pass gives "Tom &amp; Jerry". The next two
		// passes find no '<' or '>' and leave it alone, and the &amp; pass then gives "Tom &
		// Jerry".
		String html = rdesc.replaceAll("<(.*?)\\>", "");// Removes all items in
														// brackets
		html = html.replaceAll("<(.*?)\\\n", "");
		html = html.replaceFirst("(.*?)\\>", "");// Removes text up to the
													// first leftover '>'
		html = html.replaceAll("&nbsp;", "");
		html = html.replaceAll("&amp;", "&");
		html = html.replaceAll("<img>", "");
		html = html.replaceAll("</img>", "");
		
		txtdesc.setText(html);
		List<ItemRssList> pojolist;
		pojolist = db.getFavRow(rlinknews);
		// An empty result means the link is not saved, so the fav icon shows; a first row with the
		// same link shows fav_hover.
		if (pojolist.size() == 0) {
			imgfav.setImageResource(R.drawable.fav);
		} else {
			if (pojolist.get(0).getRssLinkNews().equals(rlinknews)) {

				imgfav.setImageResource(R.drawable.fav_hover);
			}
		}

		imgfav.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<ItemRssList> pojolist;
				// Queries again on each tap instead of trusting the icon, so repeated taps
				// alternate between adding and removing.
				pojolist = db.getFavRow(rlinknews);

				if (pojolist.size() == 0) {
					Toast.makeText(RssDetail_Activity.this, "Add to Favorite",
							Toast.LENGTH_SHORT).show();
					
					db.AddtoFavorite(new ItemRssList(rlinknews, rtitle, rdate,
							rdesc,  rimg));
					imgfav.setImageResource(R.drawable.fav_hover);
				} else {
					if (pojolist.get(0).getRssLinkNews().equals(rlinknews)) {
						db.RemoveFav(new ItemRssList(rlinknews, rtitle, rdate,
								rdesc,  rimg));

						
						Toast.makeText(RssDetail_Activity.this,
								"Removed From Favorite", Toast.LENGTH_SHORT)
								.show();

						imgfav.setImageResource(R.drawable.fav);
					}
				}

			}

		});

		
		imgshare.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// Shares only the news link, as plain text, and starts the send intent directly,
				// with no chooser.
				sendIntent.putExtra(Intent.EXTRA_TEXT, rlinknews);
				sendIntent.setType("text/plain");
				startActivity(sendIntent);

			}

		});
		imgbackicon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Routes through onBackPressed, so this icon behaves like the back key.
				onBackPressed();

			}
		});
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
	        try {
	            air.showCachedAd(this, AdType.smartwall);
	        }catch (Exception e) {
	            super.onBackPressed();
	        }
	    }
}
