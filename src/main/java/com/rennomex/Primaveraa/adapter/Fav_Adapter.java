/*
 * Lists favourite channels in channel_minus rows and handles the overflow tap on each row. Binding
 * shows the channel number twice, along with the name, the server URL and the logo. A tap copies
 * the tapped item's fields into the adapter's fields, builds a Favori from them and passes it to a
 * new Db's RemoveFavo. It then replaces the shared list with getAllDatam, redraws, and finishes
 * the activity if the list is left empty.
 */
package com.rennomex.Primaveraa.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.model.Favori;
import com.rennomex.Primaveraa.ui.Db;

import java.util.List;

public class Fav_Adapter extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Kept by reference; clearData and the overflow handler both change the caller's list in
	 * place.
	 */
	private List<Favori> titleList;

	public Fav_Adapter(Activity activity,List<Favori> titleList) {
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
	/**
	 * Scratch copies of the tapped item, overwritten on each overflow tap and used only to build
	 * the Favori passed to RemoveFavo.
	 */
	int KanalNo;
	String KanalAdi,KategoriNo,Aciklama,Bayrak,KanalLogo,ServerUrl,PlayerType,PatternText,StaticText,Headers,UserAgent;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (inflater == null)
			inflater = (LayoutInflater) activity
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
			convertView = inflater.inflate(R.layout.channel_minus, null);

		TextView  idView = convertView.findViewById(R.id.baslik_id);
		TextView  sukuView = convertView.findViewById(R.id.suku);
		TextView  nameView = convertView.findViewById(R.id.baslik);
		TextView  urlView = convertView.findViewById(R.id.baslik_tarih);
		ImageView  thumb = convertView.findViewById(R.id.thumbnail);
		ImageView   overflow = convertView.findViewById(R.id.overflow);


		nameView.setText(titleList.get(position).getKanalAdi());
		idView.setText(String.valueOf(titleList.get(position).getKanalNo()));

		urlView.setText(String.valueOf(titleList.get(position).getServerUrl()));
		sukuView.setText(String.valueOf(titleList.get(position).getKanalNo()));
		Glide.with(activity).load(titleList.get(position).getKanalLogo()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(thumb);
		// position is captured when the row is bound but the item is read when tapped, so the
		// handler acts on whatever sits at that index at tap time; rebinding after
		// notifyDataSetChanged sets a fresh listener.
		overflow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number comes from cat_id, not getKanalNo.
				KanalNo  = titleList.get(position).cat_id;
				KanalAdi  = titleList.get(position).getKanalAdi();
				KategoriNo = titleList.get(position).getKategoriNo();
				Aciklama = titleList.get(position).getAciklama();
				Bayrak  = titleList.get(position).getBayrak();
				KanalLogo  = titleList.get(position).getKanalLogo();
				ServerUrl  = titleList.get(position).getServerUrl();
				PlayerType  = titleList.get(position).getPlayerType();
				PatternText  = titleList.get(position).getPatternText();
				StaticText  = titleList.get(position).getStaticText();
				Headers  = titleList.get(position).getHeaders();
				UserAgent  = titleList.get(position).getUserAgent();
				// A new Db is created for each tap and closed once getAllDatam has been read.
				Db db = new Db( activity);
				db.RemoveFavo(new Favori(KanalNo,KanalAdi,KategoriNo,Aciklama,Bayrak,KanalLogo,ServerUrl,PlayerType,PatternText,StaticText,Headers,UserAgent));
				// Reloads from the database into the list shared with the activity, so the screen
				// and its taps stay in step.
				titleList.clear();
				titleList.addAll(db.getAllDatam());
				db.close();
				notifyDataSetChanged();
				// Checked after the reload, so the activity finishes only when getAllDatam
				// returned no items; the toast is still shown afterwards.
				if (titleList.size()==0){
					activity.finish();
				}

				Toast.makeText(activity, R.string.chndel, Toast.LENGTH_SHORT).show();

			}


		});
		return convertView;
	}


}
