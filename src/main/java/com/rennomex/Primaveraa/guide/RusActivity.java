/*
 * Keeps TrDaily's Daylist key and parser. It takes the address from the url extra instead and
 * shows the rows through Ep_Adapter.
 */
package com.rennomex.Primaveraa.guide;

import android.widget.BaseAdapter;

import com.rennomex.Primaveraa.adapter.Ep_Adapter;
import com.rennomex.Primaveraa.model.Daylist;

/**
 * A schedule from the category's "url" extra.
 */
public class RusActivity extends TrDaily {

    @Override
    String link() {
        return getIntent().getStringExtra("url");
    }

    @Override
    BaseAdapter adapter() {
        return new Ep_Adapter(this, titleList);
    }
}
