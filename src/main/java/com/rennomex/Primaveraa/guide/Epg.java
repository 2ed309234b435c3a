/*
 * Gives GuideActivity the guide address from resources, the TimeLiner array key and a row parser.
 * Loading, display and cleanup all come from the base class.
 */
package com.rennomex.Primaveraa.guide;

import android.widget.BaseAdapter;

import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.adapter.Epg_Adapter;
import com.rennomex.Primaveraa.model.TimeLiner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What is on now, channel by channel.
 */
public class Epg extends GuideActivity<TimeLiner> {

    @Override
    String link() {
        return getString(R.string.epg_link);
    }

    @Override
    String key() {
        return "TimeLiner";
    }

    @Override
    TimeLiner parse(JSONObject obj) throws JSONException {
        // Needs name, title, time and logo; a row lacking any of them throws and is dropped by the
        // caller's loop.
        return new TimeLiner(obj.getString("name"), obj.getString("title"), obj.getString("time"), obj.getString("logo"));
    }

    @Override
    BaseAdapter adapter() {
        return new Epg_Adapter(this, titleList);
    }
}
