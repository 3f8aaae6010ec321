/*
 * Builds the home list of feeds from the bundled rsslink.xml asset and sends the user onward from
 * it. onCreate first creates air and makes its two calls. It then binds the views, parses the
 * asset into itemsList and sets the adapter, so list positions map straight onto itemsList.
 * Tapping a row passes that feed's id and link to RssList_Activity as the "rid" and "rlink"
 * extras, and the two icons open the favourites and about screens. The back key is caught in
 * onKeyDown and answered with a quit-or-rate dialog.
 */
package com.application.rssnewsapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.boxvop.sreqet193811.AdListener;
import com.boxvop.sreqet193811.AdListener.AdType;
import com.boxvop.sreqet193811.MA;
import com.example.adapter.Category_Adapter;
import com.example.item.ItemRssList;
import com.example.xmlhandler.Category_XMLHandler;
import com.quavetec.PakTVChannelsRSSFeed.R;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class Category_Activity extends Activity{
	
	ListView gridview;
	ArrayList<ItemRssList> itemsList;
	Category_Adapter adaptercategory;
	
	ImageView imgagefavo,imgabout;
	private ItemRssList objCategoryBean;
	/**
	 * Held by this activity instance, so each instance creates its own with its own listener.
	 */
	MA air=null;
	private AdType adtype;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.category_activty);
		// adCallbackListener is a field initializer, so it is already set when onCreate runs; air
		// is null on a fresh instance, so it is built here.
		if(air==null)
			air = new MA(this, adCallbackListener, true);
		air.callSmartWallAd();
		
		air.call360Ad(this, 0, false, null);
		
	
		gridview = (ListView) findViewById(R.id.main_gridview);
		imgagefavo =(ImageView) findViewById(R.id.img_favo);
		imgabout =(ImageView) findViewById(R.id.img_about);
		
	
		// parseXML must run after gridview is found, because it ends by setting the adapter on it.
		parseXML();
		
		imgagefavo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intentfav=new Intent(Category_Activity.this, Favorite_Activity.class);
				startActivity(intentfav);
			}
		});
		
		imgabout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intentab=new Intent(Category_Activity.this, AboutActivity.class);
				startActivity(intentab);
			}
		});

		
		gridview.setOnItemClickListener(new OnItemClickListener() {

			
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
				
				
				// position indexes itemsList directly, since the adapter was built from that same
				// list.
				objCategoryBean = itemsList.get(position);
				
	    		
	               
				String rid = objCategoryBean.getRssId().toString();
				String rlink = objCategoryBean.getRssRLinkUrl().toString();
				
				Intent intentlist=new Intent(getApplicationContext(), RssList_Activity.class);
				// These keys are the ones RssList_Activity reads back in its onCreate.
				intentlist.putExtra("rid", rid);
				intentlist.putExtra("rlink", rlink);
				startActivity(intentlist);
				
			}
		});
		
	}
	/**
	 * Streams the asset through a SAX reader, and getItemsList is read only after parse returns.
	 * Any exception from setting up the parser, opening the asset or parsing is logged and
	 * swallowed. The adapter is still built from whatever itemsList then holds.
	 */
	private void parseXML() {

		try {
			Log.w("AndroidParseXMLActivity", "Start");

			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			Category_XMLHandler myXMLHandler = new Category_XMLHandler();
			xr.setContentHandler(myXMLHandler);
			// try-with-resources closes the asset stream whether parse succeeds or throws.
			try (InputStream in = getAssets().open("rsslink.xml")) {
				InputSource inStream = new InputSource(in);
				xr.parse(inStream);
			}

			itemsList = myXMLHandler.getItemsList();
			

		} catch (Exception e) {
			Log.w("AndroidParseXMLActivity", e);
		}

		adaptercategory = new Category_Adapter(Category_Activity.this,
				R.layout.category_item, itemsList);
		gridview.setAdapter(adaptercategory);
	}
	/**
	 * Every callback has an empty body, so ad events change nothing on this screen.
	 */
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
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Returning true consumes the back key here, so the dialog stands in for the default
	    // handling of that key.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	     
	        AlertDialog.Builder alert = new AlertDialog.Builder(this);

	      alert.setTitle(getString(R.string.app_name));
	      alert.setIcon(R.drawable.app_icon);

	      alert.setMessage("Are You Sure You Want To Quit?");

	      alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	          // Yes finishes only this activity.
	          finish();
	        }
	      });

	      alert.setNegativeButton("Rate App", new DialogInterface.OnClickListener() {
	    	    public void onClick(DialogInterface dialog, int which) {
	    		String appName = getPackageName();
				try {
					// Opens this package's page in the store app; if no app handles the market
					// scheme, the catch opens the same page on the web instead.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
				}
	    	    }
	    	});

	      alert.show();
	     
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}
	 
	 /**
	  * Back leaves the screen only when showCachedAd throws; if it returns normally, the activity
	  * stays.
	  */
	 @Override
	    public void onBackPressed() {
	        try {
	            air.showCachedAd(this, AdType.smartwall);
	        }catch (Exception e) {
	            super.onBackPressed();
	        }
	    }
}
