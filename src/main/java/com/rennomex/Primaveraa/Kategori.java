/*
 * Shows a list of category rows loaded as JSON from a URL passed in the launching Intent, and
 * sends a tapped row to another screen chosen by its cat_id. onCreate reads the extras, sets up
 * the drawer, ads and list, then posts the first fetchTitles; fetchTitles issues a Volley GET
 * through TitleRequest and fills titleList from the response's "Kategory" array. A tap stores the
 * row in _view and _position, ReklamGoster decides whether an interstitial plays first, and Yolla
 * then dispatches either directly or from the interstitial listener's close or error callback. The
 * page field tracks whether a sub-list is shown, so a back press reloads ulke_url instead of
 * leaving.
 */
package com.rennomex.Primaveraa;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.navigation.NavigationView;
import com.rennomex.Primaveraa.adapter.Kategory_Adapter;
import com.rennomex.Primaveraa.guide.BulgActivity;
import com.rennomex.Primaveraa.guide.Epg;
import com.rennomex.Primaveraa.guide.RusActivity;
import com.rennomex.Primaveraa.guide.TrDaily;
import com.rennomex.Primaveraa.model.Kategory;
import com.rennomex.Primaveraa.oynat.Favorim;
import com.rennomex.Primaveraa.oynat.Kanallar;
import com.rennomex.Primaveraa.oynat.KanallarEspana;
import com.rennomex.Primaveraa.oynat.Webplayer;
import com.rennomex.Primaveraa.ui.AdControl;
import com.rennomex.Primaveraa.ui.Db;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Kategori extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, NavigationView.OnNavigationItemSelectedListener {
    private String TAG = MainActivity.class.getSimpleName();
    private ListView listView;
    private Kategory_Adapter adapter;
    private List<Kategory> titleList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DrawerLayout mDrawerLayout;
    private Toolbar toolbar;
    private ActionBarDrawerToggle toggle;
    /**
     * Either "cat" or "kanal"; Yolla sets "kanal" after loading a cat_id 1111 sub-list, and
     * onBackPressed uses it to go back to the ulke_url list.
     */
    String page = "cat";
    private String ulke_url;
    /**
     * URL that the next fetchTitles loads; starts as ulke_url and is replaced by baslikgoster, so
     * a swipe or refresh reloads whichever list is on screen.
     */
    private String basliklink;
    /**
     * Created on the first fetch and reused after that; stopped in onDestroy.
     */
    private RequestQueue queue;
    /**
     * Failed loads in a row; a success resets it.
     */
    int deneme = 0;
    private String ulke;
    private String ulke_id;
    AdControl adControl;
    /**
     * Copied from the launching Intent and forwarded unchanged to every screen this activity
     * starts.
     */
    String ad_id,app_id,banner_unit_id,inter_unit_id,rewarded_unit_id,iron_id;
    FrameLayout frAdView;
    /**
     * Ad network name picked in SetupAds from ad_id, with "mix" replaced by AdControl.ActiveAd().
     */
    String ads = "";
    boolean adManagerInitialized = false;
    /**
     * Set from the Yodo1Mas init callbacks, so it only turns true after initialisation reports
     * success.
     */
    boolean IsInit = false;
    /**
     * Tap waiting to be dispatched; Yolla sets _position to -1 once it has handled it.
     */
    View _view;
    int _position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);



        Intent i = getIntent();
        // ad_id must be read here, before SetupAds, because SetupAds copies it into ads and calls
        // equals on it.
        ad_id = i.getStringExtra("ad_id");
        app_id = i.getStringExtra("app_id");
        banner_unit_id = i.getStringExtra("banner_unit_id");
        inter_unit_id = i.getStringExtra("inter_unit_id");
        rewarded_unit_id = i.getStringExtra("rewarded_unit_id");
        iron_id = i.getStringExtra("iron_id");
        ulke_url = i.getStringExtra("ulke_url");
        ulke = i.getStringExtra("ulke");
        ulke_id = i.getStringExtra("ulke_id");
        // The first load uses the country list URL; baslikgoster later switches it to a sub-list
        // URL.
        basliklink = ulke_url;
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(ulke);
            setSupportActionBar(toolbar);
        }

        mDrawerLayout = findViewById(R.id.drawerLayout);
        toggle = new ActionBarDrawerToggle(this,mDrawerLayout,toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView nv = findViewById(R.id.nav_view);
        nv.setNavigationItemSelectedListener(this);

        frAdView = findViewById(R.id.frAdView);
        // The banner frame stays hidden; only interstitials are handled here.
        frAdView.setVisibility(View.GONE);

        SetupAds();
        listView = findViewById(R.id.listView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.YELLOW);

        // The same list object is handed to the adapter, and fetchTitles adds rows to it and then
        // notifies the adapter.
        titleList = new ArrayList<Kategory>();
        adapter = new Kategory_Adapter(Kategori.this, titleList);
        listView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Posted to the view's queue so the spinner and first fetch start once the layout is
        // attached.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                fetchTitles();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position,long id) {
                // The tap is stored in fields because Yolla may run later, from the interstitial
                // listener after the ad closes, not from this call.
                _view = view;
                _position = position;
                ReklamGoster();
            }

        });
    }

    private void Yolla(View view,int position) {
        // Yolla can be reached both directly from ReklamGoster and from the listener's onAdClosed
        // or onAdError, so a -1 position means the tap was already dispatched and a second call
        // does nothing.
        if (_position == -1)
        {
            return;
        }
        _view = null;
        _position = -1;
        // These four row texts go to Kanallar or KanallarEspana as kategory, cat_id, cat_url and
        // ulke.
        String baslik = ((TextView) view.findViewById(R.id.baslik)).getText().toString();
        String baslikid = ((TextView) view.findViewById(R.id.baslik_id)).getText().toString();
        String tarih = ((TextView) view.findViewById(R.id.baslik_tarih)).getText().toString();
        String suku = ((TextView) view.findViewById(R.id.suku)).getText().toString();



        // Dispatch on cat_id: 9999 opens cat_url with ACTION_VIEW, 9998 opens it in Webplayer,
        // 1111 reloads this list from it, 9997 and 9996 start the guide screens without a URL,
        // 99967 and 99965 pass the URL to their guide screens, 9993 opens favourites, 88888 opens
        // KanallarEspana, and any other value opens Kanallar.
        if(titleList.get(position).cat_id == 9999) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(titleList.get(position).cat_url));
            startActivity(intent);
        }else if(titleList.get(position).cat_id == 9998) {
            Intent i = new Intent(getApplicationContext(), Webplayer.class);
            i.putExtra("url", titleList.get(position).cat_url);
            i.putExtra("ad_id", ad_id);
            i.putExtra("app_id", app_id);
            i.putExtra("banner_unit_id", banner_unit_id);
            i.putExtra("inter_unit_id", inter_unit_id);
            i.putExtra("rewarded_unit_id", rewarded_unit_id);
            i.putExtra("iron_id", iron_id);
            startActivity(i);
        }else if(titleList.get(position).cat_id == 1111) {
            // Example: a row with cat_id 1111 and cat_url U sets basliklink to U and refetches;
            // page becomes "kanal", so the next back press reloads ulke_url and sets page to
            // "cat".
            baslikgoster(titleList.get(position).cat_url);
            page = "kanal";
        }else if(titleList.get(position).cat_id == 9997) {
            Intent i = new Intent(getApplicationContext(), Epg.class);
            i.putExtra("ad_id", ad_id);
            i.putExtra("app_id", app_id);
            i.putExtra("banner_unit_id", banner_unit_id);
            i.putExtra("inter_unit_id", inter_unit_id);
            i.putExtra("rewarded_unit_id", rewarded_unit_id);
            i.putExtra("iron_id", iron_id);
            startActivity(i);
        }else if(titleList.get(position).cat_id == 9996) {
            Intent i = new Intent(getApplicationContext(), TrDaily.class);
            i.putExtra("ad_id", ad_id);
            i.putExtra("app_id", app_id);
            i.putExtra("banner_unit_id", banner_unit_id);
            i.putExtra("inter_unit_id", inter_unit_id);
            i.putExtra("rewarded_unit_id", rewarded_unit_id);
            i.putExtra("iron_id", iron_id);
            startActivity(i);
        }else if(titleList.get(position).cat_id == 99967) {
            Intent i = new Intent(getApplicationContext(), BulgActivity.class);
            i.putExtra("url", titleList.get(position).cat_url);
            i.putExtra("ad_id", ad_id);
            i.putExtra("app_id", app_id);
            i.putExtra("banner_unit_id", banner_unit_id);
            i.putExtra("inter_unit_id", inter_unit_id);
            i.putExtra("rewarded_unit_id", rewarded_unit_id);
            i.putExtra("iron_id", iron_id);
            startActivity(i);
        }else if(titleList.get(position).cat_id == 99965) {
            Intent i = new Intent(getApplicationContext(), RusActivity.class);
            i.putExtra("url", titleList.get(position).cat_url);
            i.putExtra("ad_id", ad_id);
            i.putExtra("app_id", app_id);
            i.putExtra("banner_unit_id", banner_unit_id);
            i.putExtra("inter_unit_id", inter_unit_id);
            i.putExtra("rewarded_unit_id", rewarded_unit_id);
            i.putExtra("iron_id", iron_id);
            startActivity(i);
        }else if(titleList.get(position).cat_id == 9993) {
            Db db = new Db(getApplicationContext());
            // Favorim only starts when db.chkDB() returns true; otherwise a non-cancelable dialog
            // with a single OK button is shown and the user stays here.
            if (db.chkDB()){
                Intent i = new Intent(getApplicationContext(), Favorim.class);
                i.putExtra("ad_id", ad_id);
                i.putExtra("app_id", app_id);
                i.putExtra("banner_unit_id", banner_unit_id);
                i.putExtra("inter_unit_id", inter_unit_id);
                i.putExtra("rewarded_unit_id", rewarded_unit_id);
                i.putExtra("iron_id", iron_id);
                startActivity(i);
            }else{
                AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.MyDialogTheme);
                builder.setMessage("Favorite List Empty. Please add channel.")
                        .setTitle("Empty Favorite List")
                        .setCancelable(false)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }else if(titleList.get(position).cat_id == 88888) {
            // Same extras as the default Kanallar branch, only the target activity differs.
            Intent i = new Intent(getApplicationContext(), KanallarEspana.class);
            i.putExtra("kategory", baslik);
            i.putExtra("cat_id", baslikid);
            i.putExtra("cat_url", tarih);
            i.putExtra("ulke", suku);
            i.putExtra("ad_id", ad_id);
            i.putExtra("app_id", app_id);
            i.putExtra("banner_unit_id", banner_unit_id);
            i.putExtra("inter_unit_id", inter_unit_id);
            i.putExtra("rewarded_unit_id", rewarded_unit_id);
            i.putExtra("iron_id", iron_id);
            startActivity(i);
        }else{
            Intent i = new Intent(getApplicationContext(), Kanallar.class);
            i.putExtra("kategory", baslik);
            i.putExtra("cat_id", baslikid);
            i.putExtra("cat_url", tarih);
            i.putExtra("ulke", suku);
            i.putExtra("ad_id", ad_id);
            i.putExtra("app_id", app_id);
            i.putExtra("banner_unit_id", banner_unit_id);
            i.putExtra("inter_unit_id", inter_unit_id);
            i.putExtra("rewarded_unit_id", rewarded_unit_id);
            i.putExtra("iron_id", iron_id);
            startActivity(i);
        }
    }

    private void baslikgoster(final String baslik_url) {
        // The URL is stored before posting so that later swipes and refreshes reload this
        // sub-list.
        basliklink = baslik_url;
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Posted so the spinner and fetch run on the next pass of the UI thread's
                        // queue.
                        swipeRefreshLayout.setRefreshing(true);
                        fetchTitles();
                    }
                }
        );
    }

    public static boolean deleteDir(File dir)
    {
        // Depth-first: each child is deleted before its parent, because File.delete fails on a
        // non-empty directory; the first failed child stops the walk and returns false.
        if (dir != null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++)
            {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // Reached for a plain file, or for a directory whose children were all deleted.
        return dir.delete();
    }
    /**
     * Fetches Kategories : Start
     */
    private void fetchTitles() {
        adapter.clearData();//data listesini temizle yeni liste için
        swipeRefreshLayout.setRefreshing(true);// loading indicator açıyoruz
        // GET with no body to basliklink; Volley delivers the listener callbacks on the main
        // thread, so titleList and the adapter are touched only there.
        TitleRequest jsObjRequest = new TitleRequest(
                Request.Method.GET, basliklink, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A success resets the failure counter, so a later failure gets the
                        // automatic retries again.
                        deneme = 0;
                        JSONArray jsonArray = new JSONArray();
                        try {
                            // If the "Kategory" key is missing, the empty array stays in place, no
                            // rows are added and only the spinner is turned off.
                            jsonArray = response.getJSONArray("Kategory");
                        } catch (JSONException w) {
                            w.printStackTrace();
                        }
                        if (jsonArray.length() > 0){
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {
                                    // An entry missing any of the six keys, or with a cat_id that
                                    // is not a number, is logged and skipped; the other entries
                                    // are still added, so five entries with one broken yield four
                                    // rows.
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    Kategory title = new Kategory(
                                            obj.getInt("cat_id"),
                                            obj.getString("kategory"),
                                            obj.getString("ulke"),
                                            obj.getString("cat_foto"),
                                            obj.getString("ulke_flag"),
                                            obj.getString("cat_url"));

                                    titleList.add(title);// Listeye Title Nesnesi Ekleme
                                } catch (JSONException e) {
                                    Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                                }
                            }
                            // The adapter is notified only when the array has entries; an empty
                            // array leaves the cleared list as it is.
                            adapter.notifyDataSetChanged();
                        }
                        // loading indicator kapatılıyor.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Each failure increments deneme: the first and second failures trigger onRefresh,
                // the third stops. Because only a success resets it, a manual refresh that fails
                // after that raises it to 4 and starts no retry.
                Log.e(TAG, "Server Error: " + error.getMessage());
                swipeRefreshLayout.setRefreshing(false);
                // A failed load is tried twice more; after that the refresh item or a swipe
                // loads again.
                if (++deneme < 3) {
                    onRefresh();
                }
            }
        });
        // One queue serves every fetch of this activity rather than a new queue per refresh.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(jsObjRequest);
    }
    /**
     * JSON object request whose body is decoded as UTF-8 whatever charset the headers name; a body
     * that does not parse becomes a ParseError and goes to the error listener, which counts it in
     * deneme like a network failure.
     */
    private class TitleRequest extends JsonRequest<JSONObject>{

        public TitleRequest(int method, String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            super(method, url, requestBody, listener, errorListener);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                String jsonString = new String(response.data,"UTF-8");
                // Cache headers from the response are kept so Volley can cache the parsed object.
                return Response.success(new JSONObject(jsonString),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            }catch (JSONException je){
                return Response.error(new ParseError(je));
            }
        }
    }
    /**
     * Fetches Kategories : End
     */
    public void ReklamGoster(){
        // An interstitial is tried only when all four checks pass and the network is "admob"; in
        // every other case the tap is dispatched at once.
        if (adControl.canShowAds(ads) && adControl.AdShowProbability() && adManagerInitialized && ads.equals("admob")){
            if (Yodo1Mas.getInstance().isInterstitialAdLoaded()){
                // Navigation is not done here; the interstitial listener calls Yolla when the ad
                // closes or fails.
                Yodo1Mas.getInstance().showInterstitialAd(this);
            }
            else{
                Log.e("reklam","ad not loaded");
                // With no ad loaded, the user is not made to wait and the tap is dispatched
                // straight away.
                Yolla(_view,_position);
            }
        }else{
            Log.e("yodom","cant show");
            Log.e("yodom","adControl.canShowAds(ads): " + adControl.canShowAds(ads));
            Log.e("yodom","adManagerInitialized: " + adManagerInitialized);
            Log.e("yodom","ads: " + ads);
            Yolla(_view,_position);
        }
    }
    /**
     * Runs from onCreate and again from every onResume, so ads and adManagerInitialized are
     * recomputed each time the activity returns to the front.
     */
    void SetupAds(){
        Log.e("yodom",getClass().getSimpleName() + " IsInit = " + IsInit);
        adControl = new AdControl(this);
        ads = ad_id;
        // "mix" lets AdControl choose the network; "bos" turns ads off for this activity.
        if (ads.equals("mix")){
            ads = adControl.ActiveAd();
        }
        if (ads.equals("bos")){
            adManagerInitialized = false;
        }else{
            adManagerInitialized = adControl.canShowAds(ads);
        }
        // Initialisation is skipped once IsInit is true; since IsInit changes only in the async
        // callbacks, it stays false until success is reported.
        if (adManagerInitialized && ads.equals("admob") && !IsInit){
            final Activity a = this;
            Yodo1Mas.getInstance().init(a,"YOUR_YODO1_APP_KEY", new Yodo1Mas.InitListener() {
                @Override
                public void onMasInitSuccessful() {
                    IsInit = true;
                    Log.e("yodom",a.getClass().getSimpleName() + " a init IsInit = " + IsInit);
                }
                @Override
                public void onMasInitFailed(Yodo1MasError error) {
                    IsInit = false;
                    Log.e("yodom",a.getClass().getSimpleName() + " a init IsInit = " + IsInit);
                }
            });
        }

        // The listener is set on the shared Yodo1Mas instance on every SetupAds call, so after a
        // resume its callbacks reach this activity's Yolla.
        Yodo1Mas.getInstance().setInterstitialListener(new Yodo1Mas.InterstitialListener() {
            //Interstitial
            @Override
            public void onAdClosed(Yodo1MasAdEvent event) {
                // Closing the ad completes the tap that triggered it.
                Yolla(_view,_position);
            }

            @Override
            public void onAdError(Yodo1MasAdEvent event, Yodo1MasError error) {
                // A failed ad still completes the tap, so the user is not left on this list.
                Yolla(_view,_position);
            }

            @Override
            public void onAdOpened(Yodo1MasAdEvent event) {
                // Only the opening of an ad is reported to adControl; navigation waits for close
                // or error.
                adControl.AdShowed(ads);
            }
        });

    }
    @Override
    public void onBackPressed() {
        // An open drawer is closed first; only a second back press changes the list or leaves the
        // activity.
        if(mDrawerLayout.isDrawerOpen(Gravity.START)){
            mDrawerLayout.closeDrawer(Gravity.START);
        }else{
            if (page.equals("kanal")) {
                // Back from a sub-list reloads the country list rather than finishing.
                baslikgoster(ulke_url);
                page = "cat";
            } else {
                super.onBackPressed();
            }
        }
    }
    @Override
    public void onRefresh() {
        fetchTitles();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cat, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Manual refresh reloads basliklink, the list currently shown.
        if (id == R.id.action_refresh) {
            fetchTitles();
            return true;
        }

        // Lets the drawer toggle handle the home button so it opens and closes the drawer.
        if (toggle.onOptionsItemSelected(item)) {
            Toast.makeText(Kategori.this, "this is my Toast message!!! =)", Toast.LENGTH_LONG).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        String url;
        String packageName = getPackageName();

        menuItem.setChecked(true);
        int id = menuItem.getItemId();
        if (id == R.id.country){
            // Restarts this activity with the same Intent, so its extras are kept and the list
            // starts again from ulke_url.
            finish();
            startActivity(getIntent());
        }else if(id == R.id.terms){
            url = getString(R.string.info_link);
            Intent i = new Intent(getApplicationContext(), Webplayer.class);
            i.putExtra("url",url);
            i.putExtra("ad_id", ad_id);
            i.putExtra("app_id", app_id);
            i.putExtra("banner_unit_id", banner_unit_id);
            i.putExtra("inter_unit_id", inter_unit_id);
            i.putExtra("rewarded_unit_id", rewarded_unit_id);
            i.putExtra("iron_id", iron_id);
            mDrawerLayout.closeDrawers();
            startActivity(i);
        }else if(id == R.id.waste){
            // Deletes the app's local files; see clearApplicationData.
            clearApplicationData();
        }else if (id == R.id.nav_share){
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = "This is the best TV app. Enjoy it. https://play.google.com/store/apps/details?id="+packageName;
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            mDrawerLayout.closeDrawers();
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
        // The drawer is closed for every item, including those that already closed it.
        mDrawerLayout.closeDrawers();
        return true;
    }
    public void clearApplicationData() {
        // The parent of the cache directory is the app's data directory, so every entry in it
        // except "lib" is deleted, not only the cache.
        File cacheDirectory = getCacheDir();
        File applicationDirectory = new File(cacheDirectory.getParent());
        if (applicationDirectory.exists()) {
            String[] fileNames = applicationDirectory.list();
            for (String fileName : fileNames) {
                if (!fileName.equals("lib")) {
                    deleteDir(new File(applicationDirectory, fileName));
                    // The Toast is made inside the loop, so it is shown once for each entry
                    // deleted.
                    Toast.makeText(Kategori.this, "Cache cleared.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        SetupAds();
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            // Stopping the queue ends request processing when the activity is destroyed.
            queue.stop();
        }
        super.onDestroy();
    }
}
