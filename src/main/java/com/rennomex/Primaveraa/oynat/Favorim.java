/*
 * Shows the saved favorite channels from Db in a pull-to-refresh list and, on a tap, opens a
 * player screen for that row, sometimes after an interstitial ad. onCreate reads the ad and regex
 * settings from the launching Intent, runs SetupAds, then fills the list. A tap stores the row in
 * _view and _position and calls ReklamGoster. ReklamGoster either shows an interstitial, whose
 * close or error callback then calls Yolla, or calls Yolla at once. Yolla picks the target
 * activity from the row's player type and the PREF_PLAYER preference and forwards the ad extras. A
 * navigation drawer offers sharing, an info page, data clearing, the player-choice dialog and
 * reopening favorites.
 */
package com.rennomex.Primaveraa.oynat;

import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.rennomex.Primaveraa.MainActivity;
import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.adapter.Fav_Adapter;
import com.rennomex.Primaveraa.model.Favori;
import com.rennomex.Primaveraa.ui.AdControl;
import com.rennomex.Primaveraa.ui.Db;
import com.rennomex.Primaveraa.ui.Prefer;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;

import java.io.File;
import java.util.List;

/**
 * Serves as its own swipe-refresh listener (reloads rows), drawer item listener, and
 * default-preferences listener (checks the chosen player when PREF_PLAYER changes).
 */
public class Favorim extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        NavigationView.OnNavigationItemSelectedListener,
        SharedPreferences.OnSharedPreferenceChangeListener {
    private String TAG = MainActivity.class.getSimpleName();
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle toggle;
    /**
     * These ids come unchanged from the launching Intent and are forwarded as extras to each
     * player screen Yolla starts; ad_id also selects the ad network in SetupAds.
     */
    String ad_id;
    String app_id;
    String banner_unit_id;
    String inter_unit_id;
    String rewarded_unit_id;
    String iron_id;
    /**
     * Taken from the Intent, written to default preferences in onCreate, and forwarded only to the
     * Vitam2 screen.
     */
    String RegexContains;
    SwipeRefreshLayout swipeRefreshLayout;
    private Fav_Adapter adapter;
    ListView listView;
    FrameLayout frAdView;
    /**
     * Yolla indexes this list with the ListView position, so its order must match the rows the
     * adapter shows.
     */
    List<Favori> titleList;
    /**
     * Effective network after SetupAds replaces "mix" with AdControl's choice; only "admob" leads
     * to Yodo1Mas init and interstitials.
     */
    String ads = "";
    /**
     * False for "bos"; otherwise whatever AdControl.canShowAds returned when SetupAds last ran.
     */
    boolean adManagerInitialized = false;
    /**
     * Changed only inside the asynchronous Yodo1Mas init callbacks, so it stays false until init
     * reports success.
     */
    boolean IsInit = false;
    AdControl adControl;
    /**
     * Row tapped and waiting to be opened; Yolla sets _position to -1 once it has used the row,
     * meaning nothing is pending.
     */
    View _view;
    int _position;
    Db db;

    /**
     * Asks PackageManager for the package; only NameNotFoundException counts as "not installed",
     * and any successful lookup counts as installed.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();

        boolean app_installed;

        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    private void checkMX() {
        boolean appMXFree = appInstalledOrNot("com.mxtech.videoplayer.ad");
        boolean appMXPro = appInstalledOrNot("com.mxtech.videoplayer.pro");
        // Both lookups have already run, so the non-short-circuit & only decides whether the
        // dialog is needed, which is when neither package is present.
        if (!appMXFree & !appMXPro) {
            // Not cancelable, so the user must answer with either the store button or Cancel.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
            builder.setMessage(R.string.mxmessage)
                    .setTitle(R.string.mx)
                    .setCancelable(false)
                    .setPositiveButton(R.string.text_ok_caps, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        // The market: URI opens the store app; if no activity
                                        // handles that scheme, ActivityNotFoundException falls
                                        // back to the same page over https.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mxtech.videoplayer.ad")));
                                    } catch (android.content.ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")));
                                    }
                                }
                            }
                    )
                    .setNegativeButton(R.string.text_cancel_caps, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                    // Cancel reopens the Prefer dialog so the user can choose a
                                    // different player.
                                    show_dialog();
                                }
                            }
                    );
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Deletes depth-first, removing children before their directory, because File.delete fails on
     * a non-empty directory. The first child that fails stops the walk and returns false, leaving
     * the remaining entries in place. For a plain file only the final delete runs. Example:
     * directory a holding file b and empty directory c deletes b, then c, then a, and returns
     * true.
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

        return dir.delete();
    }

    /**
     * Refills the existing titleList in place (clear, then addAll from Db) instead of assigning a
     * new list, so it stays the same object onCreate passed to Fav_Adapter. It then tells the
     * adapter and ListView to redraw. Runs on a swipe, on the refresh menu item and once from the
     * post in onCreate.
     */
    void fetchTitles() {
        adapter.clearData();
        swipeRefreshLayout.setRefreshing(true);
        titleList.clear();
        titleList.addAll(db.getAllDatam());
        adapter.notifyDataSetChanged();
        listView.invalidateViews();
        listView.refreshDrawableState();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Opened by the player drawer item and by the Cancel button in checkMX; shown through the
     * platform FragmentManager under the tag "Pref".
     */
    private void show_dialog() {
        FragmentManager fm = getFragmentManager();
        Prefer Pref = new Prefer();
        Pref.show(fm, "Pref");
    }

    public void ReklamGoster() {
        // An interstitial is tried only when AdControl allows the network, its probability check
        // passes, SetupAds enabled ads, and the network is "admob". When the ad is shown, opening
        // the row waits for the listener's onAdClosed or onAdError. Each other path calls Yolla at
        // once with the pending row.
        if (adControl.canShowAds(ads) && adControl.AdShowProbability() && adManagerInitialized && ads.equals("admob")) {
            //Reklamı göster
            if (Yodo1Mas.getInstance().isInterstitialAdLoaded()) {
                Yodo1Mas.getInstance().showInterstitialAd(this);
            } else {
                Log.e("reklam", "ad not loaded");
                Yolla(_view, _position);
            }
        } else {
            Log.e("reklam", "cant show");
            Yolla(_view, _position);
        }
    }


    /**
     * Runs in onCreate and again in each onResume, building a fresh AdControl and recomputing ads
     * every time. Example: ad_id "mix", ActiveAd returns "admob" and canShowAds is true, so init
     * is requested if IsInit is false. With ad_id "bos", adManagerInitialized is false and
     * ReklamGoster never shows an ad.
     */
    void SetupAds() {
        Log.e("yodom", getClass().getSimpleName() + " IsInit = " + IsInit);
        final Favorim _this = this;
        adControl = new AdControl(Favorim.this);
        ads = ad_id;
        if (ads.equals("mix")) {
            ads = adControl.ActiveAd();
        }
        if (ads.equals("bos")) {
            adManagerInitialized = false;
        } else {
            adManagerInitialized = adControl.canShowAds(ads);
        }
        if (adManagerInitialized && ads.equals("admob")) {
            // After a successful init this skips asking again on later resumes; after a failure
            // IsInit stays false, so the next SetupAds asks again.
            if (!IsInit) {
                Yodo1Mas.getInstance().init(this, "YOUR_YODO1_APP_KEY", new Yodo1Mas.InitListener() {
                    @Override
                    public void onMasInitFailed(Yodo1MasError error) {
                        IsInit = false;
                        Log.e("yodom", _this.getClass().getSimpleName() + " init IsInit = " + IsInit);
                    }

                    @Override
                    public void onMasInitSuccessful() {
                        IsInit = true;
                        Log.e("yodom", _this.getClass().getSimpleName() + " init IsInit = " + IsInit);
                    }
                });
            }
        }

        // Set whatever the network is; its close and error callbacks are what open the pending row
        // after an interstitial.
        Yodo1Mas.getInstance().setInterstitialListener(new Yodo1Mas.InterstitialListener() {
            @Override
            public void onAdClosed(Yodo1MasAdEvent yodo1MasAdEvent) {
                // Yolla's -1 guard makes a second callback for the same tap return without opening
                // anything.
                Yolla(_view, _position);
            }

            @Override
            public void onAdError(Yodo1MasAdEvent yodo1MasAdEvent, Yodo1MasError error) {
                Yolla(_view, _position);
            }

            @Override
            public void onAdOpened(Yodo1MasAdEvent yodo1MasAdEvent) {
                // Tells AdControl an ad was shown, for the counts that canShowAds checks on later
                // taps.
                adControl.AdShowed(ads);
            }
        });
    }

    /**
     * Parameters hold the row captured before the reset below. The first call after a tap proceeds
     * and sets _position to -1; later calls from ad callbacks return early. Example: a tap on row
     * 3, then the ad opens and onAdClosed calls Yolla(v, 3), which launches row 3; a following
     * onAdError sees -1 and returns.
     */
    void Yolla(View view, int position) {
        if (_position == -1) return;
        _view = null;
        _position = -1;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor SPEditor = sharedPreferences.edit();
        // Saves the tapped position under PlayLinked before launching; this write also triggers
        // onSharedPreferenceChanged.
        SPEditor.putInt("PlayLinked", position);
        SPEditor.apply();
        // PREF_PLAYER is stored as a string and read as "0" when absent; a non-numeric value makes
        // parseInt throw NumberFormatException.
        int kanal_player_type = Integer.parseInt(sharedPreferences.getString("PREF_PLAYER", "0"));

        // Branch order matters. The first three tests use only the row's player type. After that
        // the preference decides, with "vitamio" and "mxplayer" given special handling. Example: a
        // "mxplayer" row with PREF_PLAYER "0" is caught by the kanal_player_type == 0 branch and
        // opens Vitam.
        if (titleList.get(position).getPlayerType().equals("embed")) {
            // Embed rows get only the url and the ad extras, without the channel fields the other
            // player screens receive.
            Intent intent = new Intent(getApplicationContext(), Webplayer.class);
            intent.putExtra("url", titleList.get(position).getServerUrl());
            intent.putExtra("ad_id", ad_id);
            intent.putExtra("app_id", app_id);
            intent.putExtra("banner_unit_id", banner_unit_id);
            intent.putExtra("inter_unit_id", inter_unit_id);
            intent.putExtra("rewarded_unit_id", rewarded_unit_id);
            intent.putExtra("iron_id", iron_id);
            startActivity(intent);
        } else if (titleList.get(position).getPlayerType().equals("direkac")) {
            // Hands the URL to whatever app handles ACTION_VIEW, with no extras.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(titleList.get(position).getServerUrl())));
        } else if (titleList.get(position).getPlayerType().equals("espana2")) {
            Intent intent = new Intent(getApplicationContext(), Vitam2.class);
            intent.putExtra("ad_id", ad_id);
            intent.putExtra("app_id", app_id);
            intent.putExtra("banner_unit_id", banner_unit_id);
            intent.putExtra("inter_unit_id", inter_unit_id);
            intent.putExtra("rewarded_unit_id", rewarded_unit_id);
            intent.putExtra("iron_id", iron_id);
            intent.putExtra("id", String.valueOf(titleList.get(position).KanalNo()));
            intent.putExtra("ServerUrl", titleList.get(position).getServerUrl());
            intent.putExtra("KanalAdi", titleList.get(position).getKanalAdi());
            intent.putExtra("UserAgent", titleList.get(position).getUserAgent());
            intent.putExtra("Headers", titleList.get(position).getHeaders());
            intent.putExtra("PatternText", titleList.get(position).getPatternText());
            intent.putExtra("StaticText", titleList.get(position).getStaticText());
            intent.putExtra("PlayerType", titleList.get(position).getPlayerType());
            // The only target that receives RegexContains.
            intent.putExtra("RegexContains", RegexContains);
            intent.putExtra("Main_url", "favori");
            startActivity(intent);
        } else if (titleList.get(position).getPlayerType().equals("vitamio") && (kanal_player_type == 0)) {
            Intent intent = new Intent(getApplicationContext(), OnePlayer.class);
            intent.putExtra("ad_id", ad_id);
            intent.putExtra("app_id", app_id);
            intent.putExtra("banner_unit_id", banner_unit_id);
            intent.putExtra("inter_unit_id", inter_unit_id);
            intent.putExtra("rewarded_unit_id", rewarded_unit_id);
            intent.putExtra("iron_id", iron_id);
            intent.putExtra("id", String.valueOf(titleList.get(position).KanalNo()));
            intent.putExtra("ServerUrl", titleList.get(position).getServerUrl());
            intent.putExtra("KanalAdi", titleList.get(position).getKanalAdi());
            intent.putExtra("UserAgent", titleList.get(position).getUserAgent());
            intent.putExtra("Headers", titleList.get(position).getHeaders());
            intent.putExtra("PatternText", titleList.get(position).getPatternText());
            intent.putExtra("StaticText", titleList.get(position).getStaticText());
            intent.putExtra("PlayerType", titleList.get(position).getPlayerType());
            intent.putExtra("Main_url", "favori");
            startActivity(intent);
        } else if (kanal_player_type == 0) {
            Intent intent = new Intent(getApplicationContext(), Vitam.class);
            intent.putExtra("ad_id", ad_id);
            intent.putExtra("app_id", app_id);
            intent.putExtra("banner_unit_id", banner_unit_id);
            intent.putExtra("inter_unit_id", inter_unit_id);
            intent.putExtra("rewarded_unit_id", rewarded_unit_id);
            intent.putExtra("iron_id", iron_id);
            intent.putExtra("id", String.valueOf(titleList.get(position).KanalNo()));
            intent.putExtra("ServerUrl", titleList.get(position).getServerUrl());
            intent.putExtra("KanalAdi", titleList.get(position).getKanalAdi());
            intent.putExtra("UserAgent", titleList.get(position).getUserAgent());
            intent.putExtra("Headers", titleList.get(position).getHeaders());
            intent.putExtra("PatternText", titleList.get(position).getPatternText());
            intent.putExtra("StaticText", titleList.get(position).getStaticText());
            intent.putExtra("PlayerType", titleList.get(position).getPlayerType());
            intent.putExtra("Main_url", "favori");
            startActivity(intent);
        } else if (kanal_player_type == 1) {
            Intent intent = new Intent(getApplicationContext(), OnePlayer.class);
            intent.putExtra("ad_id", ad_id);
            intent.putExtra("app_id", app_id);
            intent.putExtra("banner_unit_id", banner_unit_id);
            intent.putExtra("inter_unit_id", inter_unit_id);
            intent.putExtra("rewarded_unit_id", rewarded_unit_id);
            intent.putExtra("iron_id", iron_id);
            intent.putExtra("id", String.valueOf(titleList.get(position).KanalNo()));
            intent.putExtra("ServerUrl", titleList.get(position).getServerUrl());
            intent.putExtra("KanalAdi", titleList.get(position).getKanalAdi());
            intent.putExtra("UserAgent", titleList.get(position).getUserAgent());
            intent.putExtra("Headers", titleList.get(position).getHeaders());
            intent.putExtra("PatternText", titleList.get(position).getPatternText());
            intent.putExtra("StaticText", titleList.get(position).getStaticText());
            intent.putExtra("PlayerType", titleList.get(position).getPlayerType());
            intent.putExtra("Main_url", "favori");
            startActivity(intent);
        } else if (titleList.get(position).getPlayerType().equals("mxplayer") && (kanal_player_type == 2)) {
            Intent intent = new Intent(getApplicationContext(), Vitam.class);
            intent.putExtra("ad_id", ad_id);
            intent.putExtra("app_id", app_id);
            intent.putExtra("banner_unit_id", banner_unit_id);
            intent.putExtra("inter_unit_id", inter_unit_id);
            intent.putExtra("rewarded_unit_id", rewarded_unit_id);
            intent.putExtra("iron_id", iron_id);
            intent.putExtra("id", String.valueOf(titleList.get(position).KanalNo()));
            intent.putExtra("ServerUrl", titleList.get(position).getServerUrl());
            intent.putExtra("KanalAdi", titleList.get(position).getKanalAdi());
            intent.putExtra("UserAgent", titleList.get(position).getUserAgent());
            intent.putExtra("Headers", titleList.get(position).getHeaders());
            intent.putExtra("PatternText", titleList.get(position).getPatternText());
            intent.putExtra("StaticText", titleList.get(position).getStaticText());
            intent.putExtra("PlayerType", titleList.get(position).getPlayerType());
            intent.putExtra("Main_url", "favori");
            startActivity(intent);
        } else {
            Intent intent = new Intent(getApplicationContext(), Chn.class);//Bildiğimiz player
            intent.putExtra("ad_id", ad_id);
            intent.putExtra("app_id", app_id);
            intent.putExtra("banner_unit_id", banner_unit_id);
            intent.putExtra("inter_unit_id", inter_unit_id);
            intent.putExtra("rewarded_unit_id", rewarded_unit_id);
            intent.putExtra("iron_id", iron_id);
            intent.putExtra("id", String.valueOf(titleList.get(position).KanalNo()));
            intent.putExtra("ServerUrl", titleList.get(position).getServerUrl());
            intent.putExtra("KanalAdi", titleList.get(position).getKanalAdi());
            intent.putExtra("UserAgent", titleList.get(position).getUserAgent());
            intent.putExtra("Headers", titleList.get(position).getHeaders());
            intent.putExtra("PatternText", titleList.get(position).getPatternText());
            intent.putExtra("StaticText", titleList.get(position).getStaticText());
            intent.putExtra("PlayerType", titleList.get(position).getPlayerType());
            intent.putExtra("Main_url", "favori");
            startActivity(intent);
        }
    }

    /**
     * Deletes every top-level entry in the app's data directory (the parent of the cache
     * directory) except "lib", including whatever Db and the preferences keep there. A toast is
     * shown for each entry attempted, whatever deleteDir returns. Example: entries cache, files
     * and lib give two deletions and two toasts.
     */
    public void clearApplicationData() {
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    File f = new File(appDir, s);
                    deleteDir(f);
                    Toast.makeText(this, "Cache cleared.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chn);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Registered before the RegexContains write below, so that write reaches
        // onSharedPreferenceChanged; its key is not PREF_PLAYER, so no dialog follows.
        prefs.registerOnSharedPreferenceChangeListener(this);
        Intent mIntent = getIntent();
        ad_id = mIntent.getStringExtra("ad_id");
        app_id = mIntent.getStringExtra("app_id");
        banner_unit_id = mIntent.getStringExtra("banner_unit_id");
        inter_unit_id = mIntent.getStringExtra("inter_unit_id");
        rewarded_unit_id = mIntent.getStringExtra("rewarded_unit_id");
        iron_id = mIntent.getStringExtra("iron_id");
        RegexContains = getIntent().getStringExtra("RegexContains");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor SPEditor = sharedPreferences.edit();
        SPEditor.putString("RegexContains", RegexContains);
        SPEditor.apply();
        frAdView = findViewById(R.id.frAdView);
        // The banner container is hidden, and nothing else here shows it again.
        frAdView.setVisibility(View.GONE);
        // Runs before the list exists, because it needs only the Intent values read above.
        SetupAds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        if (null != toolbar) {
            toolbar.setTitle(getApplication().getResources().getString(R.string.fav));
            setSupportActionBar(toolbar);
        }
        mDrawerLayout = findViewById(R.id.drawerLayout);
        // Receives the toolbar even if the lookup above returned null.
        toggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView nav_view = findViewById(R.id.nav_view);
        nav_view.setNavigationItemSelectedListener(this);
        listView = findViewById(R.id.listView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.YELLOW, Color.BLUE, Color.RED);
        db = new Db(this);
        // First load; the post below reloads the list once the view is attached.
        titleList = db.getAllDatam();
        adapter = new Fav_Adapter(this, titleList);
        listView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Deferred with post so the refresh starts after the layout is attached, and the indicator
        // can be shown.
        swipeRefreshLayout.post(
                new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        fetchTitles();

                    }
                }
        );

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> a, View v, int position, long id)
            {
                // Stores the row instead of opening it, so that an ad callback can open it later
                // through Yolla.
                _view = v;
                _position = position;
                ReklamGoster();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cat, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Used to build the store link in the share text.
        String packageName = getPackageName();
        menuItem.setChecked(true);
        switch (menuItem.getItemId()) {
            case R.id.nav_share:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareBody = "This is the best TV app. Enjoy it. https://play.google.com/store/apps/details?id=" + packageName;
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                mDrawerLayout.closeDrawers();
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;
            case R.id.terms:
                String url = getString(R.string.info_link);
                Intent Info = new Intent(getApplicationContext(), Webplayer.class);
                Info.putExtra("url", url);
                mDrawerLayout.closeDrawers();
                startActivity(Info);
                break;
            case R.id.waste:
                clearApplicationData();
                break;
            case R.id.player:
                show_dialog();
                break;
            case R.id.favori:
                // A local Db shadowing the field; chkDB decides whether a new Favorim, carrying
                // this screen's extras, is stacked on top of this one.
                Db db = new Db(getApplicationContext());
                if (db.chkDB()) {
                    Intent favori = new Intent(getApplicationContext(), Favorim.class);
                    favori.putExtras(getIntent());
                    startActivity(favori);
                } else {
                    Toast.makeText(getApplicationContext(), "Empty Favorite List", Toast.LENGTH_LONG).show();
                }
                break;
        }
        // Closes the drawer for every item, including the data-clearing and player items, which do
        // not close it inside their case.
        mDrawerLayout.closeDrawers();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The refresh menu item reloads the rows the same way a swipe does.
        if (item.getItemId() == R.id.action_refresh) {
            fetchTitles();
            return true;
        }
        // The toggle consumes taps on the toolbar drawer icon.
        if (toggle.onOptionsItemSelected(item)) {
            Toast.makeText(this, "this is my Toast message!!! =)",
                    Toast.LENGTH_LONG).show();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onRefresh() {
        fetchTitles();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ad state is rebuilt on every return to this screen, for example after a player activity
        // closes.
        SetupAds();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so a destroyed activity no longer receives
        // preference callbacks.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    /**
     * Runs for any key in default preferences, including the PlayLinked and RegexContains writes
     * in this class; the MX check runs only when PREF_PLAYER itself changes.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reads the current PREF_PLAYER value whatever key changed.
        int kanal_player_type = Integer.parseInt(sharedPreferences.getString("PREF_PLAYER", "0"));
        if (kanal_player_type == 1) {
        } else if (kanal_player_type == 2 && "PREF_PLAYER".equals(key)) {
            checkMX();
        }
    }
}
