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
import com.rennomex.Primaveraa.model.Kategory;

import java.util.List;

/**
 * Category rows on item_list: name and picture. The hidden baslik_id, baslik_tarih and suku hold
 * cat_id, cat_url and ulke, which Kategori reads back from the tapped row.
 */
public class Kategory_Adapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	private List<Kategory> titleList;

	public Kategory_Adapter(Activity activity, List<Kategory> titleList) {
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
		TextView suku = convertView.findViewById(R.id.suku);
		ImageView thumb = convertView.findViewById(R.id.thumbnail);

		Kategory m = titleList.get(position);
		baslik.setText(m.kategory);
		baslik_id.setText(String.valueOf(m.cat_id));
		baslik_tarih.setText(m.cat_url);
		suku.setText(m.ulke);
		Glide.with(activity).load(m.cat_foto).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(thumb);
		return convertView;
	}

}
