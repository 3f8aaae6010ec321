/*
 * Binds favorite RSS items, such as those loaded from DatabaseHandler.getAllData, into list rows
 * showing a title and an image. getView reuses a recycled row when the list passes one in,
 * inflates the row layout otherwise, and fills the row's text and image views from the item at
 * that position.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.imageloader.ImageLoader;
import com.example.item.ItemRssList;
import com.quavetec.PakTVChannelsRSSFeed.R;

import java.util.List;

public class Favorite_Adapter extends ArrayAdapter<ItemRssList> {

	private Activity activity;
	/**
	 * Layout resource inflated for each new row, taken from the constructor's resource argument.
	 */
	private int row;
	public ImageLoader imageLoader;
	private List<ItemRssList> itemsfavorite = null;
	/**
	 * Overwritten on every bound getView call, so it only ever refers to the most recently bound
	 * item.
	 */
	private ItemRssList objFavoriteBean;

	public Favorite_Adapter(Activity act, int resource, List<ItemRssList> arrayList) {
		
		super(act, resource, arrayList);
		
		activity = act;
		row = resource;
		itemsfavorite = arrayList;
		imageLoader = new ImageLoader(activity);
		
	}

	/**
	 * A row is rebound on every call, so text and image are always replaced, even when the view
	 * was recycled.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		ViewHolder holder;
		
		if (view == null) {
			
			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A null parent inflates the row without parent layout params, so the layout's own
			// root sizes decide the row's dimensions.
			view = inflater.inflate(row, null);
			
			holder = new ViewHolder();
			view.setTag(holder);
			
		} else {
			
			holder = (ViewHolder) view.getTag();
			
		}

		// Positions past the end return the row unfilled rather than throwing; with 3 items,
		// position 3 gives 3 + 1 = 4 > 3 and returns early.
		if (itemsfavorite == null || (position + 1) > itemsfavorite.size()) {
			
			return view;
			
		}

		objFavoriteBean = itemsfavorite.get(position);

		holder.txt_rsslist = (TextView) view.findViewById(R.id.text_cattitlersslist);
		holder.img_rsslist = (ImageView) view.findViewById(R.id.img_catitemrsslist);

		// Title and image must both be non-null, because toString is called on each and a null
		// would throw NullPointerException.
		holder.txt_rsslist.setText(objFavoriteBean.getRssTitle().toString());
		imageLoader.DisplayImage(objFavoriteBean.getRssImage().toString(), holder.img_rsslist);
		
		return view;
	}
	
	/**
	 * Rides on the row through setTag, so a recycled row returns the same holder from getTag.
	 */
	public class ViewHolder {
		
		public TextView txt_rsslist;
		public ImageView img_rsslist;

	}

}
