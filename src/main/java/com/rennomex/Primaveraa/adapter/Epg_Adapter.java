/*
 * Binds TimeLiner entries to current_time rows: name, title and time as text, and the logo loaded
 * by Glide into the flag image with the launcher icon as placeholder.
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
import com.rennomex.Primaveraa.model.TimeLiner;

import java.util.List;

public class Epg_Adapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * The caller's list, kept by reference; clearData empties it but does not notify the view.
	 */
	private List<TimeLiner> titleList;
	/**
	 * Shared view fields rebound on every getView call, so they only hold the most recent row's
	 * views.
	 */
	public TextView name ,title,time;
	ImageView flag;
	public Epg_Adapter(Activity activity,List<TimeLiner> titleList) {
		this.activity = activity;
		this.titleList = titleList;
	}
	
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

		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.current_time, null);
		name = convertView.findViewById(R.id.name);
		title = convertView.findViewById(R.id.title);
		time = convertView.findViewById(R.id.time);
		flag = convertView.findViewById(R.id.flag);


		TimeLiner m = titleList.get(position);
		// Glide is given the row's image view on every bind, so a recycled row gets the new logo
		// and shows the placeholder until it loads.
		Glide.with(activity).load(m.getLogo()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(flag);

		name.setText(m.getName());
		title.setText(m.getTitle());
		time.setText(m.getTime());
		return convertView;
	}

}
