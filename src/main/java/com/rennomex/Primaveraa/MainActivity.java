/*
 * Loads a list of entries from a JSON URL given in the launching intent, shows it in a
 * pull-to-refresh list with a navigation drawer, and on a tap may show an interstitial ad before
 * opening another screen chosen by the entry's ulke_id. fetchTitles fills titleList, which backs
 * the adapter, and failed loads retry on their own up to a limit. A tap stores the row in _view
 * and _position, and ReklamGoster either calls Yolla at once or leaves it to the interstitial
 * listener set up in SetupAds. Yolla clears those fields before it navigates, so each tap opens at
 * most one screen. Preference changes trigger cache clearing and a player-availability check.
 */
package com.rennomex.Primaveraa;

import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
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
import com.rennomex.Primaveraa.adapter.Main_Adapter;
import com.rennomex.Primaveraa.model.Ulke;
import com.rennomex.Primaveraa.oynat.Favorim;
import com.rennomex.Primaveraa.oynat.Kanallar;
import com.rennomex.Primaveraa.oynat.Webplayer;
import com.rennomex.Primaveraa.ui.AdControl;
import com.rennomex.Primaveraa.ui.Db;
import com.rennomex.Primaveraa.ui.Prefer;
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

/**
 * Serves as its own listener for swipe refresh (onRefresh), default shared-preference changes
 * (onSharedPreferenceChanged) and drawer item selection (onNavigationItemSelected).
 */
public class MainActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener
        , SharedPreferences.OnSharedPreferenceChangeListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Private preferences file that holds only the launch flags ilkacilis, Star, run and run2;
     * PREF_CACHE and PREF_PLAYER live in the default shared preferences instead.
     */
    private static final String PREFS_NAME = "Preference";
    /**
     * Copied from the launching intent in onCreate and passed on unchanged to every screen opened
     * from Yolla and from the drawer.
     */
    String rewarded_unit_id, iron_id, banner_unit_id,
            inter_unit_id, app_id, ad_id;
    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; a second press
     * inside that window leaves the activity.
     */
    boolean ExitPressed = false;
    private Toolbar toolbar;
    private ActionBarDrawerToggle toggle;
    private DrawerLayout mDrawerLayout;
    private ListView listView;
    private Main_Adapter adapter;
    private List<Ulke> titleList;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The URL fetchTitles requests; main_link gets the same extra and is passed on only to
     * Kategori.
     */
    private String basliklink;

    private String main_link;
    /**
     * Created on the first fetch and reused by later ones; onDestroy stops it.
     */
    private RequestQueue queue;
    /**
     * Failed loads in a row; a success resets it.
     */
    int deneme = 0;

    /**
     * The tapped row, held in fields because the interstitial callbacks that later call Yolla get
     * no row; Yolla sets _position to -1 to mark that nothing is pending.
     */
    int _position;
    View _view;

    FrameLayout frAdView;

    /**
     * Set from ad_id in SetupAds; ReklamGoster shows an interstitial only when this equals
     * "admob".
     */
    String ads = "";
    AdControl adControl;
    /**
     * Forced false when ads is "bos", otherwise the result of adControl.canShowAds at setup time.
     */
    boolean adManagerInitialized = false;

    /**
     * Asks PackageManager for the package's info; a NameNotFoundException is the only thing that
     * makes the result false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Does nothing if either of the two player packages is installed. Otherwise it shows a dialog
     * that can't be dismissed by tapping outside: OK opens the store page, and Cancel opens the
     * Prefer dialog again so another player can be picked.
     */
    private void checkMX() {
        boolean isAppInstalled = appInstalledOrNot("com.mxtech.videoplayer.ad");
        boolean isAppInstalledpro = appInstalledOrNot("com.mxtech.videoplayer.pro");
        if (!isAppInstalled && !isAppInstalledpro) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
            builder.setMessage(R.string.mxmessage)
                    .setTitle(R.string.mx)
                    .setCancelable(false)
                    .setPositiveButton(R.string.text_ok_caps,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        // The market: scheme is tried first; if no app handles it,
                                        // the catch opens the same page as a web URL.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mxtech.videoplayer.ad")));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")));
                                    }
                                }
                            }
                    )
                    .setNegativeButton(R.string.text_cancel_caps,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    show_dialog();
                                }
                            }
                    );
            AlertDialog alert = builder.create();
            alert.show();

        }
    }

    /**
     * Deletes depth first, so each directory is empty by the time its own delete() runs. The first
     * failed child stops the walk and returns false, leaving later siblings in place. A plain file
     * skips the loop and is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so now it can be deleted
        return dir.delete();
    }

    /**
     * Clears the adapter, shows the spinner and sends a GET for basliklink. On success it appends
     * one Ulke per well-formed entry of the "Ulke" array to titleList, which is the adapter's
     * backing list.
     */
    private void fetchTitles() {
        adapter.clearData();
        swipeRefreshLayout.setRefreshing(true);
        TitleRequest request = new TitleRequest(Request.Method.GET,
                basliklink,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        deneme = 0;
                        // Starts as an empty array, so a response without "Ulke" skips the loop
                        // and the notify, and only the spinner is stopped.
                        JSONArray data = new JSONArray();
                        try {
                            data = response.getJSONArray("Ulke");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (data.length() > 0) {

                            for (int i = 0; i < data.length(); i++) {
                                // Each entry is parsed in its own try, so an entry that lacks a
                                // field, for example ulke_url, is logged and skipped while the
                                // others still load.
                                try {
                                    JSONObject objInfo = data.getJSONObject(i);
                                    int ulke_id = objInfo.getInt("ulke_id");
                                    String country = objInfo.getString("country");
                                    String ulke = objInfo.getString("ulke");
                                    String country_foto = objInfo.getString("country_foto");
                                    String ulke_flag = objInfo.getString("ulke_flag");
                                    String ulke_url = objInfo.getString("ulke_url");

                                    Ulke title = new Ulke(ulke_id, country, ulke, country_foto, ulke_flag, ulke_url);
                                    titleList.add(title);
                                } catch (JSONException e) {
                                    Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                                }
                            }
                            // Called once, after the whole batch is appended, so the list redraws
                            // only once.
                            adapter.notifyDataSetChanged();
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed load is tried twice more through onRefresh; after that the
                        // refresh item or a swipe loads again.
                        swipeRefreshLayout.setRefreshing(false);
                        // deneme is incremented before the check, so failures 1 and 2 retry and
                        // failure 3 stops. A manual refresh does not reset it, so after three
                        // failures a further failed load (deneme 4) does not retry until a success
                        // sets it back to 0.
                        if (++deneme < 3) {
                            onRefresh();
                        }
                    }
                }
        );

        // volley Queue, one for this screen
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(request);
    }

    /**
     * Shows the Prefer dialog through the framework FragmentManager under the tag "Pref".
     */
    private void show_dialog() {
        FragmentManager manager = getFragmentManager();
        Prefer prefer = new Prefer();
        prefer.show(manager, "Pref");
    }

    @Override
    public void onBackPressed() {

        // An open drawer takes the first back press, so the exit countdown only starts once the
        // drawer is closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (ExitPressed) {
                super.onBackPressed();
            } else {
                ExitPressed = true;
                Toast.makeText(this, getApplication().getResources().getString(R.string.exit), Toast.LENGTH_SHORT).show();
                // The no-argument Handler uses the current thread's looper, which here is the main
                // thread, so the reset runs on the UI thread.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        ExitPressed = false;
                    }
                }, 2000);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Pairs with the unregister call in onDestroy; the listener handles only keys in the
        // default preferences, not the PREFS_NAME file.
        PreferenceManager.getDefaultSharedPreferences(this)
                .registerOnSharedPreferenceChangeListener(this);

        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Defaults to true, so the wipe runs when the key has never been written; storing false
        // afterwards keeps it to a single run.
        final boolean ilkacilis = settings.getBoolean("ilkacilis", true);
        if (ilkacilis) {
            // first launch: clear cached data and the old database
            clearApplicationData();
            this.deleteDatabase("LiveTV_db");
            settings.edit().putBoolean("ilkacilis", false).apply();
        }
        // Trace of the flags: on the first onCreate run is false, so only run is set. On the
        // second, run is true and run2 false, so run2 is set. On the third both are true, so the
        // rating dialog shows and Star becomes false, and later launches skip this whole block.
        boolean Star = settings.getBoolean("Star", true);
        if (Star) {
            boolean run = settings.getBoolean("run", false);
            if (run) {
                boolean run2 = settings.getBoolean("run2", false);
                if (run2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                    builder.setMessage(R.string.starmessage)
                            .setTitle(R.string.star)
                            .setCancelable(false)
                            .setPositiveButton(R.string.text_ok_caps,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            final String appName = getPackageName();//your application package name i.e play store application url
                                            try {
                                                // Same fallback as in checkMX: the market: link
                                                // first, then the web store page if nothing handles
                                                // it.
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                                            } catch (ActivityNotFoundException anfe) {
                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                                            }
                                        }
                                    }
                            );
                    AlertDialog alert = builder.create();
                    alert.show();
                    settings.edit().putBoolean("Star", false).apply();
                }
                settings.edit().putBoolean("run2", true).apply();
            }
            settings.edit().putBoolean("run", true).apply();
        }
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mDrawerLayout = findViewById(R.id.drawerLayout);
        toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(toggle);
        // Brings the toolbar's drawer icon in line with the drawer's current open or closed state.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        Intent intent = getIntent();
        ad_id = intent.getStringExtra("ad_id");
        main_link = basliklink = intent.getStringExtra("main_link");
        app_id = intent.getStringExtra("app_id");
        banner_unit_id = intent.getStringExtra("banner_unit_id");
        inter_unit_id = intent.getStringExtra("inter_unit_id");
        rewarded_unit_id = intent.getStringExtra("rewarded_unit_id");
        iron_id = intent.getStringExtra("iron_id");

        frAdView = findViewById(R.id.frAdView);
        frAdView.setVisibility(View.GONE);

        // Runs here and again in onResume, so on a normal start it runs twice; IsInit keeps a
        // successful init from being repeated.
        SetupAds();

        listView = findViewById(R.id.listView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.YELLOW, Color.BLUE);

        titleList = new ArrayList<>();
        // The adapter wraps titleList itself, which is why fetchTitles adds to the list and then
        // calls notifyDataSetChanged.
        adapter = new Main_Adapter(this,
                titleList);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);

        // Posted so the first load starts after the view is attached; fetchTitles sets the
        // refreshing state again as well.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        fetchTitles();
                    }
                }
        );

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                _view = view;
                _position = position;

                // Navigation happens inside ReklamGoster's flow, either at once or after the
                // interstitial closes or fails.
                ReklamGoster();
            }
        });


    }

/**
 * Calls Yolla right away unless all checks pass and an interstitial is loaded. When one is shown,
 * navigation waits for onAdClosed or onAdError in the listener set by SetupAds.
 */
public void ReklamGoster(){
    // Because && stops at the first false, AdShowProbability is only consulted after
    // canShowAds(ads) has passed.
    if(adControl.canShowAds(ads) && adControl.AdShowProbability() && adManagerInitialized && ads.equals("admob")) {
        if(Yodo1Mas.getInstance().isInterstitialAdLoaded()) {
            Yodo1Mas.getInstance().showInterstitialAd(this);
        } else {
            Log.e("reklam", "ad not loaded");
            Yolla(_view, _position);
        }
    } else {
        Log.e("yodom", "cant show");
        Log.e("yodom", "adControl.canShowAds(ads): " + adControl.canShowAds(ads));
        Log.e("yodom", "adManagerInitialized: " + adManagerInitialized);
        Log.e("yodom", "ads: " + ads);
        Yolla(_view, _position);
    }
}

    /**
     * Set only by the init callbacks and kept on this instance, so later SetupAds calls skip init
     * once it has succeeded; a call made before the callback arrives will start init again.
     */
    boolean IsInit = false;
    void SetupAds() { Log.e("yodom", getClass().getSimpleName() + " IsInit = " + IsInit);

        Log.e("yodom", "ad_id: " + ad_id);

        // A new AdControl is built on every call, so each resume reads the ad state again.
        adControl = new AdControl(this);
        ads = ad_id;

        // "bos" turns ads off without asking AdControl.
        if (ads.equals("bos"))
            adManagerInitialized = false;
        else
            adManagerInitialized = adControl.canShowAds(ads);

        if(adManagerInitialized && ads.equals("admob")) {
            // Captured so the anonymous init listener can log this activity's class name.
            MainActivity _this = this;

            if(!IsInit) Yodo1Mas.getInstance().init(this, "YOUR_YODO1_APP_KEY", new Yodo1Mas.InitListener() {
                @Override
                public void onMasInitSuccessful() {
                    IsInit = true;
                    Log.e("yodom", _this.getClass().getSimpleName() + " init IsInit = true");
                }
                @Override
                public void onMasInitFailed(Yodo1MasError error) {
                    IsInit = false;
                    Log.e("yodom", _this.getClass().getSimpleName() + " init IsInit = false");
                }
            });
        }

        // Set on every SetupAds call, whatever ads holds, so the interstitial callbacks always
        // reach this activity's latest listener.
        Yodo1Mas.getInstance().setInterstitialListener(new Yodo1Mas.InterstitialListener() {
            @Override
            public void onAdOpened(Yodo1MasAdEvent yodo1MasAdEvent) {
                // Reports the display to AdControl under the current ads value.
                adControl.AdShowed(ads);
            }

            @Override
            public void onAdClosed(Yodo1MasAdEvent yodo1MasAdEvent) {
                // Close and error both resume the pending navigation; Yolla's -1 guard makes a
                // second call for the same tap do nothing.
                Yolla(_view, _position);
            }

            @Override
            public void onAdError(Yodo1MasAdEvent yodo1MasAdEvent, Yodo1MasError error) {
                Yolla(_view, _position);
            }
        });
    }

    /**
     * Runs once per tap. It returns at once if _position is -1, and otherwise clears the fields
     * before navigating so a repeated ad callback can't open a second screen. It reads the row's
     * title and id from the tapped view and picks the screen by the entry's ulke_id. For example,
     * a tap on row 2 with ulke_id 888 opens Kanallar with cat_url taken from titleList.get(2).
     */
    void Yolla(View view, int position) {

        if(_position == -1) return;

        _view = null;
        _position = -1;

        // The title and id text come from the row view, while ulke_id and ulke_url come from
        // titleList at the same position.
        String baslik = ((TextView) view.findViewById(R.id.baslik)).getText().toString();
        String baslik_id = ((TextView) view.findViewById(R.id.baslik_id)).getText().toString();
        String baslik_tarih = ((TextView) view.findViewById(R.id.baslik_tarih)).getText().toString();

        if (titleList.get(position).ulke_id == 9999) {
            // Hands ulke_url to the system, which picks an app that can view it.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(titleList.get(position).ulke_url)));

        } else if (titleList.get(position).ulke_id == 9998) {

            Intent intent = new Intent(getApplicationContext(), Webplayer.class);
            intent.putExtra("url", titleList.get(position).ulke_url);
            intent.putExtra("ad_id", ad_id);
            intent.putExtra("app_id", app_id);
            intent.putExtra("banner_unit_id", banner_unit_id);
            intent.putExtra("inter_unit_id", inter_unit_id);
            intent.putExtra("rewarded_unit_id", rewarded_unit_id);
            intent.putExtra("iron_id", iron_id);
            startActivity(intent);

        } else if (titleList.get(position).ulke_id == 888) {
            Intent intent = new Intent(getApplicationContext(), Kanallar.class);
            // kategory and ulke both carry the row's displayed title; cat_id is the displayed id
            // text.
            intent.putExtra("kategory", baslik);
            intent.putExtra("cat_id", baslik_id);
            intent.putExtra("cat_url", titleList.get(position).ulke_url);
            intent.putExtra("ulke", baslik);
            intent.putExtra("ad_id", ad_id);
            intent.putExtra("app_id", app_id);
            intent.putExtra("banner_unit_id", banner_unit_id);
            intent.putExtra("inter_unit_id", inter_unit_id);
            intent.putExtra("rewarded_unit_id", rewarded_unit_id);
            intent.putExtra("iron_id", iron_id);
            startActivity(intent);

        } else if (titleList.get(position).ulke_id == 9993) {
            Db db = new Db(getApplicationContext());
            // Favorim opens only when chkDB returns true; otherwise a dialog says the list is
            // empty and the user stays here.
            if (db.chkDB()) {
                Intent intent = new Intent(getApplicationContext(), Favorim.class);
                intent.putExtra("ad_id", ad_id);
                intent.putExtra("app_id", app_id);
                intent.putExtra("banner_unit_id", banner_unit_id);
                intent.putExtra("inter_unit_id", inter_unit_id);
                intent.putExtra("rewarded_unit_id", rewarded_unit_id);
                intent.putExtra("iron_id", iron_id);
                startActivity(intent);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                builder.setMessage("Favorite List Empty. Please add channel.")
                        .setTitle("Empty Favorite List")
                        .setCancelable(false)
                        .setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                }
                        );
                AlertDialog alert = builder.create();
                alert.show();
            }
        } else {
            // Any other ulke_id opens Kategori, the only target that also receives main_link.
            Intent intent = new Intent(getApplicationContext(), Kategori.class);
            intent.putExtra("ulke", baslik);
            intent.putExtra("ulke_id", baslik_id);
            intent.putExtra("ulke_url", titleList.get(position).ulke_url);
            intent.putExtra("ad_id", ad_id);
            intent.putExtra("main_link", main_link);
            intent.putExtra("app_id", app_id);
            intent.putExtra("banner_unit_id", banner_unit_id);
            intent.putExtra("inter_unit_id", inter_unit_id);
            intent.putExtra("rewarded_unit_id", rewarded_unit_id);
            intent.putExtra("iron_id", iron_id);
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cat, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Calls fetchTitles directly instead of going through onRefresh; the effect is the same.
        if (id == R.id.action_refresh) {
            fetchTitles();
            return true;
        }
        // Checked after the refresh item, so it only handles items that the drawer toggle claims.
        if (toggle.onOptionsItemSelected(item)) {
            Toast.makeText(this, "this is my Toast message!!! =)",
                    Toast.LENGTH_LONG).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // clearing app data
    public void clearApplicationData() {
        // Starts from the parent of the cache directory, the app's data directory, and deletes
        // each entry there except "lib". A toast is shown per deleted entry; for example, cache,
        // databases and lib give two deletions and two toasts.
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                    Toast.makeText(this, "Cache cleared.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reached both from a swipe and from the retry in fetchTitles' error listener.
        fetchTitles();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // Runs for every changed key: the cache flag is re-checked each time, the MX check only
        // when the player choice changes.
        final boolean cacheclear = sharedPreferences.getBoolean("PREF_CACHE", false);
        if (cacheclear) {
            clearApplicationData();
            // The apply fires this listener again for PREF_CACHE, but that pass reads false, so it
            // does not loop.
            sharedPreferences.edit().putBoolean("PREF_CACHE", false).apply();
        }
        // players
        int player = Integer.parseInt(sharedPreferences.getString("PREF_PLAYER", "0"));
        if (player == 1) {         //Vlc vlc
        } else if (player == 2 && "PREF_PLAYER".equals(key)) {  //Mx player
            checkMX();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // The package name is used to build the store link in the share text.
        String appName = getPackageName();
        // Mark the selected item as checked
        menuItem.setChecked(true);

        switch (menuItem.getItemId()) {
            case R.id.country:
                finish();
                // Restarts with the same intent, so the extras carry over and onCreate runs again,
                // including the launch-flag counters.
                startActivity(getIntent());
                break;
            case R.id.terms:
                String url = getString(R.string.info_link);
                Intent intent = new Intent(getApplicationContext(), Webplayer.class);
                intent.putExtra("url", url);
                intent.putExtra("ad_id", ad_id);
                intent.putExtra("app_id", app_id);
                intent.putExtra("banner_unit_id", banner_unit_id);
                intent.putExtra("inter_unit_id", inter_unit_id);
                intent.putExtra("rewarded_unit_id", rewarded_unit_id);
                intent.putExtra("iron_id", iron_id);
                mDrawerLayout.closeDrawers();
                startActivity(intent);
                break;

            case R.id.waste:
                clearApplicationData();
                break;

            case R.id.nav_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The shared text includes a store URL built from this app's package name.
                String sharebody = "This is the best TV app. Enjoy it. https://play.google.com/store/apps/details?id=" + appName;
                share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                share.putExtra(Intent.EXTRA_TEXT, sharebody);

                mDrawerLayout.closeDrawers();
                startActivity(Intent.createChooser(share, "Share via"));
                break;

        }
        // Runs after every case, so the drawer closes whichever item was chosen; returning true
        // shows the item as selected.
        mDrawerLayout.closeDrawers();


        return true;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the ad state and listener each time the activity returns to the foreground, for
        // example after a child screen closes.
        SetupAds();
    }

    @Override
    protected void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this)
                .unregisterOnSharedPreferenceChangeListener(this);
        if (queue != null) {
            // Stopping the queue keeps pending requests from being sent after the activity is
            // gone.
            queue.stop();
        }
        super.onDestroy();
    }


    /**
     * Volley GET Req to fetch JSON list
     **/
    private class TitleRequest extends JsonRequest<JSONObject> {
        /**
         * fetchTitles passes a null body, which suits the GET it sends.
         */
        public TitleRequest(int method, String url, String requestBody, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
            super(method, url, requestBody, listener, errorListener);
        }
        private static final String JSON_ENCODING_UTF8 = "UTF-8";

        //Parse the JSON response
        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            // Any decoding or JSON failure becomes a ParseError, which goes to the error listener
            // and counts toward the deneme retries. parseCacheHeaders builds the cache entry from
            // the response headers.
            try {
                // always decode as UTF-8, ignoring the response charset header
                String data = new String(response.data,JSON_ENCODING_UTF8);
                              return Response.success(
                        new JSONObject(data),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JSONException e) {
                return Response.error(new ParseError(e));

            }
        }
    }

}
