/*
 * Binds Daylist entries to item_time_line rows, putting each entry's title and time into the row's
 * two text views.
 */
package com.rennomex.Primaveraa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.model.Daylist;

import java.util.List;

public class Ep_Adapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Shared with the caller by reference; clearData empties that same list and leaves the refresh
	 * to the caller.
	 */
	private List<Daylist> titleList;
	/**
	 * Reassigned on every getView, so after a layout pass they refer to the last row bound.
	 */
	public TextView title,time;
	public Ep_Adapter(Activity activity,List<Daylist> titleList) {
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

		// A row is inflated only when convertView is null; a recycled row is filled in place.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_time_line, null);

		title = convertView.findViewById(R.id.title);
		time = convertView.findViewById(R.id.time);

		Daylist m = titleList.get(position);
		title.setText(m.getTitle());
		time.setText(m.getTime());

		return convertView;
	}

}
