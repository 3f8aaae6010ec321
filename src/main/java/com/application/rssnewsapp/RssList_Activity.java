/*
 * Downloads one feed and lists its items, each of which opens in RssDetail_Activity. The feed link
 * comes from the "rlink" extra. If JsonUtils reports a network, MyTask fetches it off the UI
 * thread and then, back on the UI thread, turns each Constant.ARRAY_NAME element of the first
 * channel into an ItemRssList appended to arrayOfList. The adapter is built from arrayOfList only
 * after that loop, so row positions match list indexes. Without a network the list stays empty and
 * an alert is shown; a result with no channel closes the screen.
 */
package com.application.rssnewsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.boxvop.sreqet193811.AdListener;
import com.boxvop.sreqet193811.AdListener.AdType;
import com.boxvop.sreqet193811.MA;
import com.example.adapter.RssList_Adapter;
import com.example.item.ItemRssList;
import com.example.util.AlertDialogManager;
import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.quavetec.PakTVChannelsRSSFeed.R;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RssList_Activity extends Activity {

	ListView lsv;
	ArrayList<ItemRssList> itemsListrsslist;

	ImageView imgback;
	RssList_Adapter adapterrsslist;
	EditText edtsearch;

	int textlength = 0;
	String id, link;
	List<ItemRssList> arrayOfList;


	AlertDialogManager alert = new AlertDialogManager();
	
	private ItemRssList objLatestBean;
	MA air = null;
	ProgressDialog pDialog;
	private AdType adtype;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rsslist_activity);
		if(air==null)
			air = new MA(this, adCallbackListener, true);
		air.callSmartWallAd();
		
		air.call360Ad(this, 0, false, null);
		
		lsv = (ListView) findViewById(R.id.listView1);

		imgback = (ImageView) findViewById(R.id.img_backicon);
		// Created before any load, so clicks and the adapter never see null; it stays empty until
		// onPostExecute fills it.
		arrayOfList = new ArrayList<ItemRssList>();

		Intent i = getIntent();
		id = i.getStringExtra("rid");
		link = i.getStringExtra("rlink");

		lsv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {

				// position matches arrayOfList because the adapter wraps that same list.
				objLatestBean = arrayOfList.get(position);

				final String rtitle = objLatestBean.getRssTitle();
				final String rdesc = objLatestBean.getRssDescription();
				final String rdate = objLatestBean.getRssDate();
				final String rlinknews = objLatestBean.getRssLinkNews();
				final String rimg = objLatestBean.getRssImage();

				Intent intshow = new Intent(RssList_Activity.this,
						RssDetail_Activity.class);
				intshow.putExtra("POSITION", position);
				intshow.putExtra("RTITLE", rtitle);
				intshow.putExtra("RDESC", rdesc);
				intshow.putExtra("RDATE", rdate);
				intshow.putExtra("RLINKNEWS", rlinknews);

				intshow.putExtra("RIMAGE", rimg);

				startActivity(intshow);
			}
		});

		if (JsonUtils.isNetworkAvailable(this)) {
			// execute hands link to doInBackground as params[0].
			new MyTask().execute(link);
		} else {
			showToast("No Network Connection!!!");
			alert.showAlertDialog(RssList_Activity.this,
					"Internet Connection Error",
					"Please connect to working Internet connection", false);
		}

		
	}
	/**
	 * Runs the HTTP GET off the UI thread. The dialog cannot be cancelled, so it blocks input
	 * until onPostExecute, or leaving the screen, dismisses it.
	 */
	class MyTask extends AsyncTask<String, Void, Document> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(RssList_Activity.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Document doInBackground(String... params) {

			String url = params[0];
			// performGet's result, null included, goes unchanged to onPostExecute on the UI
			// thread.
			return JsonUtils.performGet(url);
		}

		@Override
		protected void onPostExecute(Document result) {
			super.onPostExecute(result);

			// Dismisses before either branch, so the dialog also closes on the path that finishes
			// the screen.
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}

			// A null document, from a failed fetch or parse, or one with no channel, closes this
			// screen after the toast.
			if (result != null && result.getElementsByTagName("channel").getLength() > 0) {

				if (result != null) {
					// get all item list
					NodeList nlist = ((Element) result.getElementsByTagName(
							"channel").item(0))
							.getElementsByTagName(Constant.ARRAY_NAME);

					// Each matched element becomes one item; the description is read twice, once
					// as text and once for image extraction.
					for (int j = 0; j < nlist.getLength(); j++) {
						Element childNode = (Element) nlist.item(j);
						ItemRssList objItem = new ItemRssList();
						objItem.setRssTitle(getValueFromNode(childNode, Constant.RSS_TITLE));
						objItem.setRssDescription(getValueFromNode(childNode, Constant.RSS_FULLDESCRIPTION));
						objItem.setRssDate(getValueFromNode(childNode, Constant.RSS_DATE));
						objItem.setRssLinkNews(getValueFromNode(childNode, Constant.RSS_LINKNEWS));
						String html = getValueFromNode(childNode, Constant.RSS_FULLDESCRIPTION);
						org.jsoup.nodes.Document doc = Jsoup.parse(html);
						// Takes the src of the first img in the description HTML that has one;
						// with no such tag, this is an empty string, which becomes the item's
						// image link.
						String source = doc.select("img").attr("src");
						objItem.setRssImage(source);

						arrayOfList.add(objItem);

					}
					// Called once after the loop, so the list view is filled in one step.
					setAdapterToListview();
				}
			} else {
				showToast("No data found from web!!!");
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing, for instance when the screen is left
		// mid-fetch, so it does not outlive its window.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}

	public void setAdapterToListview() {

		adapterrsslist = new RssList_Adapter(this, R.layout.rsslist_item,
				arrayOfList);
		lsv.setAdapter(adapterrsslist);
	}

	public void showToast(String msg) {

		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

	}

	//get Values from xml node
	String getValueFromNode(Element childNode, String tagName) {
		// Joins the node values of every child of the first tagName element, so
		// <title>Ab<![CDATA[c]]></title> gives "Abc". A missing tag makes node null, and the catch
		// returns "". An element child has a null value, which makes concat throw, so only the
		// text gathered before it is returned.
		String strValue = "";
		try {
			Element node = (Element) childNode.getElementsByTagName(tagName)
					.item(0);
			for (int i = 0; i < node.getChildNodes().getLength(); i++) {
				strValue = strValue.concat(node.getChildNodes().item(i).getNodeValue());
			}

		} catch (Exception e) {
		}
		return strValue;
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
	            // Back leaves only when showCachedAd throws, as on the other screens.
	            air.showCachedAd(this, AdType.smartwall);
	        }catch (Exception e) {
	            super.onBackPressed();
	        }
	    }

}
