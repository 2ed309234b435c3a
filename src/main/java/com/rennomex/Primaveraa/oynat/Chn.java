/*
 * Resolves a TV channel's stream address and then plays it in the embedded Vitamio VideoView or
 * hands it to another player screen. onCreate reads the channel settings from comma-separated
 * Intent extras into parallel arrays, all indexed by deneme. If the pattern at that index is
 * blank, the server URL is played as it is; otherwise kanalayikla fetches the page with Volley and
 * pulls the URL out with the regex. Any failure (a request error, a missed match or a playback
 * error) increments deneme and retries with the next server; once the list runs out, hatabildir
 * shows the error view. player chooses the destination from the saved PREF_PLAYER preference and
 * PlayerType, and SetupAds runs before the layout is set.
 */
package com.rennomex.Primaveraa.oynat;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.ui.AdControl;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.event.Yodo1MasAdEvent;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements the Vitamio player callbacks itself, so the VideoView reports preparation, errors and
 * completion straight into this activity.
 */
public class Chn extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {

    /**
     * After splitting, server_list, bolme_text, statik_text and header_bol are read at the same
     * index deneme, so entry n of each list belongs to server n.
     */
    String id, tv_url, tv_Adi, UserAgent, Headers, PatternText, PlayerType, StaticText;
    private VideoView mVideoView;
    /**
     * Index of the server being tried. It only ever grows, extraction and playback failures share
     * it, and reaching server_list.length ends retrying.
     */
    int deneme = 0;
    private RequestQueue queue;
    String[] server_list, bolme_text, statik_text, header_bol;
    private ProgressBar load;
    private TextView empty;
    String uri;

    // Ad settings passed in by the caller
    String app_id, banner_unit_id, inter_unit_id, rewarded_unit_id, iron_id, ad_id;
    /**
     * Holds the ad_id value once SetupAds has run; adManagerInitialized is true only when
     * AdControl accepts it.
     */
    String ads = "";
    AdControl adControl;
    boolean adManagerInitialized = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an initialized Vitamio, onCreate stops here, before the layout is set and before
        // any channel extra is read.
        if (!Vitamio.isInitialized(getApplicationContext())) {
            return;
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        ad_id = intent.getStringExtra("ad_id");
        app_id = intent.getStringExtra("app_id");
        banner_unit_id = intent.getStringExtra("banner_unit_id");
        inter_unit_id = intent.getStringExtra("inter_unit_id");
        rewarded_unit_id = intent.getStringExtra("rewarded_unit_id");
        iron_id = intent.getStringExtra("iron_id");
        // SetupAds needs ad_id to be read first, because it calls equals on it.
        SetupAds();

        setContentView(R.layout.activity_chnvit);
        load = findViewById(R.id.load);
        mVideoView = findViewById(R.id.surface_view);
        empty = findViewById(R.id.empty);

        uri = getIntent().getStringExtra("Main_url");
        id = getIntent().getStringExtra("id");
        tv_Adi = getIntent().getStringExtra("KanalAdi");
        tv_url = getIntent().getStringExtra("ServerUrl");
        UserAgent = getIntent().getStringExtra("UserAgent");
        Headers = getIntent().getStringExtra("Headers");
        PatternText = getIntent().getStringExtra("PatternText");
        StaticText = getIntent().getStringExtra("StaticText");
        PlayerType = getIntent().getStringExtra("PlayerType");

        // split throws on a null extra, so ServerUrl, PatternText, StaticText and Headers must all
        // be present. An empty string splits to a one-element array that holds an empty string;
        // for example, ServerUrl "a,b" gives two servers.
        server_list = tv_url.split(",");
        bolme_text = PatternText.split(",");
        statik_text = StaticText.split(",");
        header_bol = Headers.split(",");

        // Example: with PatternText ",x", server a is played as it is, while server b, if it is
        // reached, is fetched first and scanned with x.
        if (bolme_text[deneme].trim().equals("")) {
            player(server_list[deneme].trim());
        } else {
            kanalayikla();
        }
    }

    public void kanalayikla() {

        Toast.makeText(this, "Please wait...", Toast.LENGTH_LONG).show();

        final StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                server_list[deneme].trim(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("ONLINETV", "Kanal Ayikla ");
                        // Group 1 of the first match is the extracted value, so the pattern must
                        // contain at least one capturing group.
                        Matcher matcher = Pattern.compile(bolme_text[deneme].trim()).matcher(response);
                        Log.d("ONLINETV", response);
                        if (bul(matcher)) {

                            String final_girisler = "";
                            // With a blank static text the captured group is used on its own;
                            // otherwise it is appended to that prefix, so prefix P and group Q
                            // give PQ.
                            if (statik_text[deneme].trim().equals("")) {
                                final_girisler = matcher.group(1);
                                // Turns JSON-escaped slashes back into plain ones, so a\/b becomes
                                // a/b.
                                final_girisler = final_girisler.replace("\\/", "/");
                                // An empty capture cannot be played, so it goes straight to the
                                // error view instead of trying the next server.
                                if (final_girisler.equals("")) {
                                    hatabildir();
                                    return;
                                }
                                Log.d("ONLINETV", final_girisler);
                                player(final_girisler);
                            } else {
                                final_girisler = statik_text[deneme].trim() + matcher.group(1);
                                final_girisler = final_girisler.replace("\\/", "/");

                                if (final_girisler.equals("")) {
                                    hatabildir();
                                    return;
                                }
                                player(final_girisler);
                            }
                        } else {
                            // A page without a match counts as a failed server: move to the next
                            // one and fetch it, or show the error once every server has been
                            // tried.
                            deneme++;
                            if (deneme == server_list.length) {
                                hatabildir();
                                return;
                            }

                            kanalayikla();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and HTTP errors follow the same retry rule as a missed match and always
                // retry through kanalayikla.
                deneme++;
                if (deneme == server_list.length) {
                    hatabildir();
                    return;
                }

                kanalayikla();

            }
        }) {

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // User-Agent is sent only when the extra is non-empty. The Referer comes from
                // header_bol at the current index, so each server can carry its own.
                if (!UserAgent.equals("")) {
                    params.put("User-Agent", UserAgent);
                }
                if (!Headers.equals("")) {
                    params.put("Referer", header_bol[deneme].trim());
                }
                return params;
            }
        };

        // Every attempt goes through the one request queue of this screen.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(stringRequest);
    }

    /**
     * Finds the match whose group 1 becomes the stream URL.
     */
    boolean bul(Matcher matcher) {
        return matcher.find();
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            // Stopping the queue halts its dispatchers, so no further attempts are processed once
            // the screen is destroyed.
            queue.stop();
        }
        super.onDestroy();
    }

    /**
     * End of the failure path: a toast, then the error view with fixed text.
     */
    public void hatabildir() {
        Toast.makeText(this, "There is a problem with the channel. It will be fixed as soon as possible.", Toast.LENGTH_SHORT).show();
        error("Unable to play this channel.");
    }

    /**
     * Asks the package manager for the package's info; a NameNotFoundException is the only sign
     * that the package is absent.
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

    void player(String streamUrl) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference is stored as a string and parsed here, so a non-numeric value throws
        // NumberFormatException. Values other than 1, 2 or 3 collapse to 0, so "5" behaves like
        // "0".
        final int savedPlayer = Integer.parseInt(prefs.getString("PREF_PLAYER", "0"));
        final int playerChoice;
        if (savedPlayer == 1) {
            playerChoice = 1;
        } else if (savedPlayer == 2) {
            playerChoice = 2;
        } else if (savedPlayer == 3) {
            playerChoice = 3;
        } else {
            playerChoice = 0;
        }

        // vitamioplayer always plays in this screen, whatever the preference says.
        if (PlayerType.equals("vitamioplayer")) {
            init(streamUrl);
            return;
        }

        // Choice 1 restarts the channel in another screen and passes the original extras rather
        // than streamUrl, so that screen repeats the resolution itself. finish removes this screen
        // from the back stack.
        if (playerChoice == 1) {
            if (PlayerType.equals("exoplayer") || PlayerType.equals("mxplayerplus")) {
                Intent i = new Intent(getApplicationContext(), Vitam.class);
                i.putExtra("ad_id", ad_id);
                i.putExtra("app_id", app_id);
                i.putExtra("banner_unit_id", banner_unit_id);
                i.putExtra("inter_unit_id", inter_unit_id);
                i.putExtra("rewarded_unit_id", rewarded_unit_id);
                i.putExtra("iron_id", iron_id);

                i.putExtra("id", id);
                i.putExtra("ServerUrl", tv_url);
                i.putExtra("KanalAdi", tv_Adi);
                i.putExtra("UserAgent", UserAgent);
                i.putExtra("Headers", Headers);
                i.putExtra("PatternText", PatternText);
                i.putExtra("StaticText", StaticText);
                i.putExtra("PlayerType", PlayerType);
                i.putExtra("Main_url", uri);
                startActivity(i);
                finish();
            } else {
                Intent i = new Intent(getApplicationContext(), OnePlayer.class);
                i.putExtra("ad_id", ad_id);
                i.putExtra("app_id", app_id);
                i.putExtra("banner_unit_id", banner_unit_id);
                i.putExtra("inter_unit_id", inter_unit_id);
                i.putExtra("rewarded_unit_id", rewarded_unit_id);
                i.putExtra("iron_id", iron_id);

                i.putExtra("id", id);
                i.putExtra("ServerUrl", tv_url);
                i.putExtra("KanalAdi", tv_Adi);
                i.putExtra("UserAgent", UserAgent);
                i.putExtra("Headers", Headers);
                i.putExtra("PatternText", PatternText);
                i.putExtra("StaticText", StaticText);
                i.putExtra("PlayerType", PlayerType);
                i.putExtra("Main_url", uri);
                startActivity(i);
                finish();
            }
        } else if (playerChoice == 2) {
            // Choice 2: mxplayer stays here, and every other type goes to MX with the resolved
            // URL. Only mxplayerplus gets cat_id 999; the rest get 111.
            if (PlayerType.equals("mxplayer")) {
                init(streamUrl);
            } else if (PlayerType.equals("mxplayerplus")) {
                Intent ii = new Intent(getApplicationContext(), MX.class);
                ii.putExtra("ad_id", ad_id);
                ii.putExtra("app_id", app_id);
                ii.putExtra("banner_unit_id", banner_unit_id);
                ii.putExtra("inter_unit_id", inter_unit_id);
                ii.putExtra("rewarded_unit_id", rewarded_unit_id);
                ii.putExtra("iron_id", iron_id);
                ii.putExtra("playseci", String.valueOf(playerChoice));
                ii.putExtra("cat_url", streamUrl);
                ii.putExtra("cat_id", "999");
                startActivity(ii);
                finish();
            } else {
                Intent ii = new Intent(getApplicationContext(), MX.class);
                ii.putExtra("ad_id", ad_id);
                ii.putExtra("app_id", app_id);
                ii.putExtra("banner_unit_id", banner_unit_id);
                ii.putExtra("inter_unit_id", inter_unit_id);
                ii.putExtra("rewarded_unit_id", rewarded_unit_id);
                ii.putExtra("iron_id", iron_id);
                ii.putExtra("playseci", String.valueOf(playerChoice));
                ii.putExtra("cat_url", streamUrl);
                ii.putExtra("cat_id", "111");
                startActivity(ii);
                finish();
            }
        } else if (playerChoice == 3) {
            // Choice 3 sends every player type to MX with the resolved URL and cat_id 111.
            Intent ii = new Intent(getApplicationContext(), MX.class);
            ii.putExtra("ad_id", ad_id);
            ii.putExtra("app_id", app_id);
            ii.putExtra("banner_unit_id", banner_unit_id);
            ii.putExtra("inter_unit_id", inter_unit_id);
            ii.putExtra("rewarded_unit_id", rewarded_unit_id);
            ii.putExtra("iron_id", iron_id);
            ii.putExtra("playseci", String.valueOf(playerChoice));
            ii.putExtra("cat_url", streamUrl);
            ii.putExtra("cat_id", "111");
            startActivity(ii);
            finish();
        } else if (playerChoice == 0 && PlayerType.equals("vitamio")) {
            Intent i = new Intent(getApplicationContext(), OnePlayer.class);
            i.putExtra("ad_id", ad_id);
            i.putExtra("app_id", app_id);
            i.putExtra("banner_unit_id", banner_unit_id);
            i.putExtra("inter_unit_id", inter_unit_id);
            i.putExtra("rewarded_unit_id", rewarded_unit_id);
            i.putExtra("iron_id", iron_id);

            i.putExtra("id", id);
            i.putExtra("ServerUrl", tv_url);
            i.putExtra("KanalAdi", tv_Adi);
            i.putExtra("UserAgent", UserAgent);
            i.putExtra("Headers", Headers);
            i.putExtra("PatternText", PatternText);
            i.putExtra("StaticText", StaticText);
            i.putExtra("PlayerType", PlayerType);
            i.putExtra("Main_url", uri);
            startActivity(i);
            finish();
        } else {
            init(streamUrl);
        }
    }

    public void init(String streamUrl) {
        // Listeners are attached before the URI is set, so the prepared and error callbacks from
        // this load reach this activity.
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnBufferingUpdateListener(this);
        mVideoView.setOnInfoListener(this);
        Uri video = Uri.parse(streamUrl);
        HashMap<String, String> heads = new HashMap<>();
        // The map always carries the user agent, but it is only used in the branch below.
        heads.put("user-agent", UserAgent);
        // Only with a non-empty user agent is the spinner shown and the header map sent. Without
        // one, the URI is set with no custom headers and the spinner is left as it was.
        if (UserAgent != null && !UserAgent.equals("")) {
            mVideoView.requestFocus();
            loading();
            mVideoView.setVideoURI(video, heads);

        } else {
            mVideoView.setVideoURI(video);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("ONLINE TV", "Complete");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Hides the spinner and the message before the next attempt decides what to show.
        load.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
        Log.d("ONLINE TV", "Error");

        // A playback failure moves to the next server, just like a failed extraction. For example,
        // with two servers, an error on index 1 makes deneme 2 and ends with the error view.
        deneme++;
        if (deneme == server_list.length) {
            hatabildir();
            return true;
        }

        if (bolme_text[deneme].trim().equals("")) {
            player(server_list[deneme].trim());
        } else {
            kanalayikla();
        }

        // Returning true reports the error to the player as already handled.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Returning false leaves every info event to the player's default handling.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.d("ONLINE TV", "Prepared");
        loadComplete(mp);
    }

    /**
     * Replaces the video surface with the empty text view; a null message keeps whatever text the
     * view already has.
     */
    private void error(String message) {
        load.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        if (message != null)
            empty.setText(message);
    }

    /**
     * Runs only from onPrepared, so playback starts once the stream is ready; the spinner and the
     * empty text are hidden first.
     */
    private void loadComplete(MediaPlayer mp) {
        load.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);

        mVideoView.start();
        mVideoView.resume();

    }

    /**
     * Shows the spinner and hides any earlier message; loadComplete or error hides it again.
     */
    private void loading() {
        load.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        // Back closes this screen straight away.
        finish();
    }

    /**
     * The ad_id "bos" turns ads off; any other value goes to AdControl.canShowAds, which alone
     * decides. A null ad_id throws here.
     */
    void SetupAds() {
        adControl = new AdControl(this);
        if (ad_id.equals("bos")) {
            ads = ad_id;
            adManagerInitialized = false;
        } else {
            ads = ad_id;
            adManagerInitialized = adControl.canShowAds(ads);
        }

        if (adManagerInitialized) {
            // Only the admob value sets anything up: it initializes Yodo1Mas and reports each
            // opened interstitial to AdControl.AdShowed. Any other accepted value does nothing.
            switch (ads) {
                case "admob":
                    Yodo1Mas.getInstance().init(this, "YOUR_YODO1_APP_KEY");
                    Yodo1Mas.getInstance().setInterstitialListener(new Yodo1Mas.InterstitialListener() {
                        @Override
                        public void onAdOpened(Yodo1MasAdEvent yodo1MasAdEvent) {
                            adControl.AdShowed(ads);
                        }
                        
                    });
                    break;
            }
        }
    }
}
