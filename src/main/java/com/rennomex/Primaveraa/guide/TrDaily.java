/*
 * Loads the Daylist array from the daily address in resources. RusActivity overrides its link and
 * adapter hooks but keeps key and parse.
 */
package com.rennomex.Primaveraa.guide;

import android.widget.BaseAdapter;

import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.adapter.DailyChnAdapter;
import com.rennomex.Primaveraa.model.Daylist;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The day's schedule.
 */
public class TrDaily extends GuideActivity<Daylist> {

    @Override
    String link() {
        return getString(R.string.daily_link);
    }

    @Override
    String key() {
        return "Daylist";
    }

    @Override
    Daylist parse(JSONObject obj) throws JSONException {
        // Only title and time are read; if either is missing, the call throws and that row is
        // dropped.
        return new Daylist(obj.getString("title"), obj.getString("time"));
    }

    @Override
    BaseAdapter adapter() {
        return new DailyChnAdapter(this, titleList);
    }
}
