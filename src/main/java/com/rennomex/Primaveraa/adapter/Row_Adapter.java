/*
 * Binds a list of models to item_list rows. Each subclass turns one model into four texts and a
 * picture URL, and getView writes these into the fixed TextView ids and loads the picture with
 * Glide. The adapter keeps the caller's list by reference, so rows added elsewhere or removed by
 * clearData show only after notifyDataSetChanged.
 */
package com.rennomex.Primaveraa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennomex.Primaveraa.R;

import java.util.List;

/**
 * Rows on item_list: a name and a picture, with the hidden baslik_id, baslik_tarih and suku that
 * the list screens read back from the tapped row.
 */
abstract class Row_Adapter<T> extends BaseAdapter {

	/**
	 * These ids are in the same order as the values texts() returns, and getView pairs them by
	 * index, so texts() must return at least four entries.
	 */
	private static final int[] TEXTS = {R.id.baslik, R.id.baslik_id, R.id.baslik_tarih, R.id.suku};
	private Activity activity;
	private LayoutInflater inflater;
	private List<T> titleList;

	Row_Adapter(Activity activity, List<T> titleList) {
		this.activity = activity;
		this.titleList = titleList;
	}

	/**
	 * The texts for baslik, baslik_id, baslik_tarih and suku, in that order.
	 */
	abstract String[] texts(T m);

	abstract String picture(T m);

	public void clearData() {
		titleList.clear();
	}

	@Override
	public int getCount() {
		return titleList.size();
	}

	@Override
	public Object getItem(int location) {
		return titleList.get(location);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so a row's id changes whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater is fetched once, on the first row, and reused after that.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// A recycled row keeps its views, and every text and the picture are set again below, so
		// nothing from its previous item stays on screen.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_list, null);

		T m = titleList.get(position);
		String[] texts = texts(m);
		for (int i = 0; i < TEXTS.length; i++) {
			((TextView) convertView.findViewById(TEXTS[i])).setText(texts[i]);
		}
		ImageView thumb = convertView.findViewById(R.id.thumbnail);
		// The launcher icon shows in the thumbnail until the picture has loaded.
		Glide.with(activity).load(picture(m)).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(thumb);
		return convertView;
	}

}
