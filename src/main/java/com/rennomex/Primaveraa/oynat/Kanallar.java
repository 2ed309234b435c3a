package com.rennomex.Primaveraa.oynat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.adapter.Ex_Adapter;
import com.rennomex.Primaveraa.model.Favori;
import com.rennomex.Primaveraa.ui.Db;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channels of one category, loaded from the "cat_url" extra. It is Favorim with another
 * source: a tap goes through the same ad pacing and player routing, the drawer is the same, and a
 * long press stores the channel as a favourite.
 */
public class Kanallar extends Favorim {

    private Ex_Adapter exAdapter;
    private RequestQueue queue;
    /**
     * Failed loads in a row; a success resets it.
     */
    int deneme = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getIntent().getStringExtra("kategory"));
        titleList = new ArrayList<>();
        exAdapter = new Ex_Adapter(this, titleList);
        listView.setAdapter(exAdapter);
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            Db db = new Db(this);
            db.AddFavo(titleList.get(position));
            db.close();
            Toast.makeText(this, R.string.chnadd, Toast.LENGTH_SHORT).show();
            return true;
        });
        if (adManagerInitialized && ads.equals("admob")) {
            adControl.RewardedVideoOffer(ads, this);
        }
    }

    /**
     * Each channel carries the category values it was listed under. A failed load is tried twice
     * more, as the other lists do.
     */
    @Override
    void fetchTitles() {
        exAdapter.clearData();
        swipeRefreshLayout.setRefreshing(true);
        final String cat_url = getIntent().getStringExtra("cat_url");
        final int cat_id = Integer.parseInt(getIntent().getStringExtra("cat_id"));
        final String kategory = getIntent().getStringExtra("kategory");
        final String ulke = getIntent().getStringExtra("ulke");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, cat_url, null, response -> {
            deneme = 0;
            JSONArray data = response.optJSONArray("Kanal");
            for (int i = 0; data != null && i < data.length(); i++) {
                try {
                    JSONObject o = data.getJSONObject(i);
                    titleList.add(new Favori(cat_id, kategory, ulke, null, null, cat_url,
                            o.getString("KanalLogo"), o.getString("ServerUrl"), o.getString("KanalAdi"),
                            o.getString("UserAgent"), o.getString("Headers"), o.getString("PatternText"),
                            o.getString("StaticText"), o.getString("KategoriNo"), o.getString("Bayrak"),
                            o.getInt("KanalNo"), o.getString("PlayerType"), o.getString("Aciklama"),
                            o.getString("Main_url"), o.getString("RegexContains")));
                } catch (JSONException e) {
                    Log.e("Kanallar", "JSON Parsing error: " + e.getMessage());
                }
            }
            exAdapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
        }, error -> {
            swipeRefreshLayout.setRefreshing(false);
            if (++deneme < 3) {
                onRefresh();
            }
        });
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    /**
     * The tapped channel's RegexContains goes on to Vitam2 (espana2).
     */
    @Override
    void Yolla(View view, int position) {
        if (_position != -1) {
            RegexContains = titleList.get(position).getRegexContains();
        }
        super.Yolla(view, position);
    }
}
