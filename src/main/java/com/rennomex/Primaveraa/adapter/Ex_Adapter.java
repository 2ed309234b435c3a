/*
 * Shows Favori items in item_actsearch rows, with the channel name from getKanalAdi and its logo
 * loaded by Glide. Both constructors keep the caller's list by reference.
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
import com.rennomex.Primaveraa.model.Favori;

import java.util.List;

public class Ex_Adapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private List<Favori> titleList;
	public Ex_Adapter(Activity activity,List<Favori> titleList) {
		this.activity = activity;
		this.titleList = titleList;
	}
	/**
	 * getView takes its context from the parent view, so this constructor needs only the list.
	 */
	public Ex_Adapter(List<Favori> titleList) {
		this.activity = activity;
		this.titleList = titleList;
	}
	/**
	 * Empties the shared list; nothing is redrawn until the caller notifies the adapter.
	 */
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The inflater and Glide both use the list's context, which the list-only constructor
		// has no activity for.
		if (inflater == null)
			inflater = LayoutInflater.from(parent.getContext());
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_actsearch, null);

		// Views are looked up on each call, and the item is fetched by position twice, once for
		// the name and once for the logo.
		TextView datam = convertView.findViewById(R.id.baslik);

		ImageView  thumb = convertView.findViewById(R.id.thumbnail);

		datam.setText(titleList.get(position).getKanalAdi());
		Glide.with(parent.getContext()).load(titleList.get(position).getKanalLogo()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(thumb);
		return convertView;
	}


}
