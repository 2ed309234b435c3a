/*
 * Adapts a list of Gunluk items to a list view, binding each one's title and icon into a
 * current_chan row, with the launcher icon as placeholder while Glide loads.
 */
package com.rennomex.Primaveraa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.model.Gunluk;

import java.util.List;

public class BulgListAdapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied, so the caller's changes and clearData act on the same list.
	 */
	private List<Gunluk> titleList;
	/**
	 * These public view fields are rewritten on every getView, so they point at the views of
	 * whichever row was bound last.
	 */
	public TextView title;
	public ImageView flag;
	CardView cardView;
	public BulgListAdapter(Activity activity,List<Gunluk> titleList) {
		this.activity = activity;
		this.titleList = titleList;
	}
	
	

	/**
	 * Empties the shared list without notifying; the caller has to call notifyDataSetChanged for
	 * the view to update.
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

		// The inflater is fetched once and recycled rows skip inflation, but child views are still
		// looked up on each call.
		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.current_chan, null);

		title = convertView.findViewById(R.id.baslik);
		flag = convertView.findViewById(R.id.thumbnail);
		cardView = convertView.findViewById(R.id.card_view);
		Gunluk m = titleList.get(position);
		title.setText(m.getTitle());
		Glide.with(activity).load(m.getIcon()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(flag);


		return convertView;
	}

}
