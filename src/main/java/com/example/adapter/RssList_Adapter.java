/*
 * Shows RSS entries as list rows, each with a title and an image, fed from a list given at
 * construction. Rows the list view recycles are reused, while new ones are inflated from the given
 * layout. Each call looks up both child views again and loads the entry's image through
 * ImageLoader.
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

public class RssList_Adapter extends ArrayAdapter<ItemRssList> {

	private Activity activity;
	private int row;
	public ImageLoader imageLoader;
	/**
	 * Same list handed to the ArrayAdapter superclass, so getView and the superclass read one
	 * list.
	 */
	private List<ItemRssList> itemsLatest = null;
	/**
	 * Reassigned on each successful bind and read only within that call.
	 */
	private ItemRssList objLatestBean;

	public RssList_Adapter(Activity act, int resource, List<ItemRssList> arrayList) {
		
		super(act, resource, arrayList);
		
		activity = act;
		row = resource;
		itemsLatest = arrayList;
		imageLoader = new ImageLoader(activity);
		
	}

	/**
	 * Returns the view for position, reusing convertView when present so scrolling does not
	 * inflate a new row each time.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder holder;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);
			holder = new ViewHolder();
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// An out-of-range position, for example 5 in a 5-item list (5 + 1 > 5), or a null list
		// returns the row untouched.
		if (itemsLatest == null || (position + 1) > itemsLatest.size()) {
			return view;
		}

		objLatestBean = itemsLatest.get(position);

		holder.txt_rsslist = (TextView) view
				.findViewById(R.id.text_cattitlersslist);
		holder.img_rsslist = (ImageView) view
				.findViewById(R.id.img_catitemrsslist);

		// Calling toString means a null title or image URL throws; entries need both set before
		// display.
		holder.txt_rsslist.setText(objLatestBean.getRssTitle().toString());
		imageLoader.DisplayImage(objLatestBean.getRssImage().toString(),
				holder.img_rsslist);
		
		return view;
	}
	
	/**
	 * Stored as the row's tag so later calls with the same recycled row get it back through
	 * getTag.
	 */
	public class ViewHolder {
		
		public TextView txt_rsslist;
		public ImageView img_rsslist;

	}

}
