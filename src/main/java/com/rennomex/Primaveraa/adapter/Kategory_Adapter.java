package com.rennomex.Primaveraa.adapter;

import android.app.Activity;

import com.rennomex.Primaveraa.model.Kategory;

import java.util.List;

/**
 * Category rows: name and picture, with cat_id, cat_url and ulke for Kategori to read back.
 */
public class Kategory_Adapter extends Row_Adapter<Kategory> {

	public Kategory_Adapter(Activity activity, List<Kategory> titleList) {
		super(activity, titleList);
	}

	@Override
	String[] texts(Kategory m) {
		return new String[]{m.kategory, String.valueOf(m.cat_id), m.cat_url, m.ulke};
	}

	@Override
	String picture(Kategory m) {
		return m.cat_foto;
	}
}
