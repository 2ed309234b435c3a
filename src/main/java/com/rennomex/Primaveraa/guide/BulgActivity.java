/*
 * Supplies GuideActivity's hooks so that its single request reads the Gunluk array from the
 * address the caller passed in. It also adds a tap handler on the list view that the base class
 * has just created.
 */
package com.rennomex.Primaveraa.guide;

import android.content.Intent;
import android.os.Bundle;
import android.widget.BaseAdapter;

import com.rennomex.Primaveraa.adapter.BulgListAdapter;
import com.rennomex.Primaveraa.model.Gunluk;
import com.rennomex.Primaveraa.oynat.Webplayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages listed at the category's "url" extra; a tap opens the page in Webplayer with the ad extras.
 */
public class BulgActivity extends GuideActivity<Gunluk> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only after super.onCreate, because that is where listView is assigned; before it the
        // field is still null.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getApplicationContext(), Webplayer.class);
            // All incoming extras, the ad ones among them, are copied first and url is then
            // overwritten with the page's own address. In the reverse order, putExtras would put
            // the category's url back.
            intent.putExtras(getIntent());
            intent.putExtra("url", titleList.get(position).getUrl());
            startActivity(intent);
        });
    }

    @Override
    String link() {
        return getIntent().getStringExtra("url");
    }

    @Override
    String key() {
        return "Gunluk";
    }

    @Override
    Gunluk parse(JSONObject obj) throws JSONException {
        // If any of the three keys is missing this throws, and GuideActivity's loop skips that
        // row.
        return new Gunluk(obj.getString("title"), obj.getString("icon"), obj.getString("url"));
    }

    @Override
    BaseAdapter adapter() {
        return new BulgListAdapter(this, titleList);
    }
}
