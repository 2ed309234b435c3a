/*
 * onCreate sets the layout, asks the subclass for its adapter, and then sends one GET through a
 * Volley queue to link(). Each entry of the array under key() goes through parse() into titleList,
 * and the adapter is told once that the data changed. The adapter and the parsed rows share
 * titleList, so each subclass builds its adapter over that same list. onDestroy stops the queue.
 */
package com.rennomex.Primaveraa.guide;

import android.os.Bundle;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.rennomex.Primaveraa.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A TV guide screen: the rows of the array key() in the JSON object at link(), shown with
 * adapter(). A malformed row is logged and skipped.
 */
public abstract class GuideActivity<T> extends AppCompatActivity {

    /**
     * Final and read directly by the adapter, so only its contents change, never the list object.
     */
    final List<T> titleList = new ArrayList<>();
    ListView listView;
    private RequestQueue queue;

    abstract String link();

    abstract String key();

    abstract T parse(JSONObject obj) throws JSONException;

    abstract BaseAdapter adapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        listView = findViewById(R.id.listView);
        // Called after the view exists but before the request, so titleList is still empty when
        // the adapter is built.
        final BaseAdapter adapter = adapter();
        listView.setAdapter(adapter);
        queue = Volley.newRequestQueue(this);
        queue.add(new JsonObjectRequest(Request.Method.GET, link(), null, response -> {
            // optJSONArray gives null for a missing key or a non-array value. The loop guard then
            // adds nothing, and the adapter is still notified.
            JSONArray data = response.optJSONArray(key());
            for (int i = 0; data != null && i < data.length(); i++) {
                try {
                    titleList.add(parse(data.getJSONObject(i)));
                } catch (JSONException e) {
                    Log.e(getClass().getSimpleName(), "JSON Parsing error: " + e.getMessage());
                }
            }
            // Runs once after all rows are added, on the main thread where Volley delivers
            // responses.
            adapter.notifyDataSetChanged();
        }, error -> Log.e(getClass().getSimpleName(), "Server Error: " + error.getMessage())));
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatch threads of the queue created in onCreate.
        queue.stop();
        super.onDestroy();
    }
}
