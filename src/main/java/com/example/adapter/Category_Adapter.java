/*
 * Fills one list row per category. It reuses the recycled row view when one is passed in and
 * otherwise inflates the row layout. It then sets the name text and hands the icon address to its
 * ImageLoader, which shows a placeholder first and fills in the picture later.
 */
package com.example.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.imageloader.ImageLoader;
import com.example.item.ItemRssList;
import com.quavetec.PakTVChannelsRSSFeed.R;

import java.util.List;

/**
 * Binds each category's name and icon for the home screen list.
 */
public class Category_Adapter extends ArrayAdapter<ItemRssList> {

	private Activity activity;
	private int row;
	public ImageLoader imageLoader;

	public Category_Adapter(Activity act, int resource, List<ItemRssList> arrayList) {

		super(act, resource, arrayList);

		activity = act;
		row = resource;
		imageLoader = new ImageLoader(activity);

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// Inflated without a parent, so the row layout's own size settings are not applied
			// against the list.
			view = activity.getLayoutInflater().inflate(row, null);
		}

		ItemRssList objCategoryBean = getItem(position);
		((TextView) view.findViewById(R.id.text_catname)).setText(objCategoryBean.getRssRName());
		imageLoader.DisplayImage(objCategoryBean.getRssRIcon(),
				(ImageView) view.findViewById(R.id.img_caticon));

		return view;
	}

}
