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
import com.rennomex.Primaveraa.model.Ulke;

import java.util.List;

/**
 * Country rows on item_list: name and flag. The hidden baslik_id and baslik_tarih hold ulke_id and
 * ulke_url, which MainActivity reads back from the tapped row.
 */
public class Main_Adapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private List<Ulke> titleList;

	public Main_Adapter(Activity activity, List<Ulke> titleList) {
		this.activity = activity;
		this.titleList = titleList;
	}

	/**
	 * Clears the list shared with the caller. Call notifyDataSetChanged afterwards.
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

		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_list, null);

		TextView baslik = convertView.findViewById(R.id.baslik);
		TextView baslik_id = convertView.findViewById(R.id.baslik_id);
		TextView baslik_tarih = convertView.findViewById(R.id.baslik_tarih);
		ImageView thumb = convertView.findViewById(R.id.thumbnail);

		Ulke m = titleList.get(position);
		baslik.setText(m.country);
		baslik_id.setText(String.valueOf(m.ulke_id));
		baslik_tarih.setText(m.ulke_url);
		Glide.with(activity).load(m.ulke_flag).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(thumb);
		return convertView;
	}

}
