package com.rennomex.Primaveraa.adapter;

import android.app.Activity;

import com.rennomex.Primaveraa.model.Ulke;

import java.util.List;

/**
 * Country rows: name and flag, with ulke_id and ulke_url for MainActivity to read back.
 */
public class Main_Adapter extends Row_Adapter<Ulke> {

	public Main_Adapter(Activity activity, List<Ulke> titleList) {
		super(activity, titleList);
	}

	@Override
	String[] texts(Ulke m) {
		return new String[]{m.country, String.valueOf(m.ulke_id), m.ulke_url, m.ulke};
	}

	@Override
	String picture(Ulke m) {
		return m.ulke_flag;
	}
}
