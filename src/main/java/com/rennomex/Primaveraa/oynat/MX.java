/*
 * Launches an external video player for a URL passed in by intent, and can show an interstitial ad
 * from the Yodo1 MAS SDK first. onCreate reads the ad configuration extras and runs SetupAds,
 * which picks the ad network and registers the interstitial listener. It then reads the stream URL
 * and mode flags and calls play. ReklamGoster either shows a loaded interstitial, which defers
 * playback to the listener's close or error callback, or plays at once. Playback goes to a generic
 * video viewer when playsec is 3, otherwise to one of two player packages, and each path finishes
 * this activity after the hand-off.
 */
package com.rennomex.Primaveraa.oynat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.ui.AdControl;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;

public class MX extends Activity {
    /**
     * Stream URL from the cat_url extra, parsed into the Uri of every launch intent.
     */
    private String url;
    private String url_type;
    /**
     * Parsed from the playseci extra: the value 3 routes playback to media(), any other value to
     * playMX().
     */
    private int playsec;
    private String playseci;
    boolean playdata = true;

    /**
     * Network key chosen in SetupAds: ad_id as given, or ActiveAd's result when ad_id is "mix".
     * AdControl also uses it as the prefix of its stored counters.
     */
    String ads = "";
    /**
     * Asks PackageManager for the package's info; a NameNotFoundException means the package is not
     * installed.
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
    private void media(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No video player found.", Toast.LENGTH_LONG).show();
        }
        finish();
    }
    private void play() {
        ReklamGoster();
    }
    /**
     * Uses the typed intent when playdata is true, and the untyped one when cat_id was 999.
     */
    private void playMX() {
        if(playdata) {
            playMXType();
        }else {
            playMXData();
        }
    }
    /**
     * Targets the first installed of two player packages, preferring the .ad package over .pro,
     * and sends the URL without a MIME type.
     */
    private void playMXData() {
        String myPackage = null;
        boolean isInstalled = appInstalledOrNot("com.mxtech.videoplayer.ad");
        boolean isInstalledPro = appInstalledOrNot("com.mxtech.videoplayer.pro");
        if(isInstalled) {
            myPackage = "com.mxtech.videoplayer.ad";
            Toast.makeText(this, "MX Player OK !!!", Toast.LENGTH_LONG).show();
        }
        else if(isInstalledPro){
            myPackage = "com.mxtech.videoplayer.pro";
            Toast.makeText(this, "MX Player OK !!!", Toast.LENGTH_LONG).show();
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // With neither package installed myPackage is null, which leaves the intent unrestricted,
        // so any matching viewer can take it.
        intent.setPackage(myPackage);
        intent.setData(Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No video player found.", Toast.LENGTH_LONG).show();
        }
        finish();
    }
    private void playMXType() {
        String myPackage = null;
        boolean isInstalled = appInstalledOrNot("com.mxtech.videoplayer.ad");
        boolean isInstalledPro = appInstalledOrNot("com.mxtech.videoplayer.pro");
        if(isInstalled) {
            myPackage = "com.mxtech.videoplayer.ad";
            Toast.makeText(this, "MX Player OK !!!", Toast.LENGTH_LONG).show();
        }
        else if(isInstalledPro){
            myPackage = "com.mxtech.videoplayer.pro";
            Toast.makeText(this, "MX Player OK !!!", Toast.LENGTH_LONG).show();
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(myPackage);
        intent.setDataAndType(Uri.parse(url), "video/*");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No video player found.", Toast.LENGTH_LONG).show();
        }
        finish();
    }
///////////// ADs /////////////
    boolean adManagerInitialized = false;
    /**
     * Set only by the SDK init callbacks. It starts false in each new MX instance, so SetupAds
     * calls init on every launch that qualifies.
     */
    boolean IsInit  = false;


    /**
     * Created in SetupAds. ReklamGoster dereferences it, so SetupAds must run before play.
     */
    AdControl adControl;
    /**
     * An interstitial is tried only when all four checks pass: canShowAds allows it (and may write
     * fresh counters), a roughly two-in-three random draw succeeds, SetupAds marked the manager
     * ready, and the network is admob. When the ad is shown, playback waits for onAdClosed or
     * onAdError; in every other case it starts at once through the same playsec routing.
     */
    public void ReklamGoster() {
        if(adControl.canShowAds(ads) && adControl.AdShowProbability() && adManagerInitialized && ads.equals("admob")){

            if ( Yodo1Mas.getInstance().isInterstitialAdLoaded()) {
                Yodo1Mas.getInstance().showInterstitialAd(this);
            }else{
                Log.e("reklam", "ad not loaded");
                if(playsec == 3) {
                    media();
                }else {
                    playMX();
                }
            }

        }else {
            Log.e("reklam", "cant show");
            if(playsec == 3) {
                media();
            }else {
                playMX();
            }
        }
    }
    ///////////// ADMOB /////////////
    String ad_id, app_id, banner_unit_id, inter_unit_id, rewarded_unit_id, iron_id;

    /**
     * Resolves the network key and decides whether ads are allowed. When they are, it starts the
     * SDK once per instance. The interstitial listener that resumes playback is registered
     * regardless.
     */
    void SetupAds() {
        Log.e("yodom", this.getClass().getSimpleName() + " IsInit = " + IsInit);
        adControl = new AdControl(MX.this);
        // ad_id must be present, because equals is called on it directly below.
        ads = ad_id;

            // For "mix", ActiveAd yields admob while canShowAds allows it and bos otherwise.
            if (ads.equals("mix")) {
                ads = adControl.ActiveAd();
            }
            // bos turns ads off; any other key is enabled only while canShowAds passes for it.
            if (ads.equals("bos")){
                adManagerInitialized = false;
            }else{
                adManagerInitialized = adControl.canShowAds(ads);
            }


            if(adManagerInitialized && ads.equals("admob")){

                // init ads

                if (!IsInit) {

                    Activity activity = this;
                    Yodo1Mas.getInstance().init(activity, "YOUR_YODO1_APP_KEY", new Yodo1Mas.InitListener() {
                        @Override
                        public void onMasInitSuccessful() {
                            IsInit = true;
                            Log.e("yodom", activity.getClass().getSimpleName() + " init IsInit = true");
                        }

                        @Override
                        public void onMasInitFailed(Yodo1MasError error) {
                            IsInit = false;
                            Log.e("yodom", activity.getClass().getSimpleName() + " init IsInit = false");
                        }

                    });
                }
            }
        // The close and error callbacks repeat the playsec routing, so playback resumes after an
        // interstitial ends or fails.
        Yodo1Mas.getInstance().setInterstitialListener(new Yodo1Mas.InterstitialListener() {
            @Override
            public void onAdOpened(Yodo1MasAdEvent event) {
                // Counts the ad under the current network key, which feeds canShowAds' daily and
                // session limits.
                adControl.AdShowed(ads);
            }

            @Override
            public void onAdClosed(Yodo1MasAdEvent event) {
                if(playsec == 3) {
                    media();
                }else {
                    playMX();
                }
            }
            @Override
            public void onAdError(Yodo1MasAdEvent event, Yodo1MasError error) {
                if(playsec == 3) {
                    media();
                }else {
                    playMX();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.play_vitam);

        Intent intent = getIntent();
        ad_id = intent.getStringExtra("ad_id");
        app_id = intent.getStringExtra("app_id");
        banner_unit_id = intent.getStringExtra("banner_unit_id");
        inter_unit_id = intent.getStringExtra("inter_unit_id");
        rewarded_unit_id = intent.getStringExtra("rewarded_unit_id");
        iron_id = intent.getStringExtra("iron_id");
        // Runs before play() reaches ReklamGoster, which needs adControl and adManagerInitialized.
        SetupAds();

        url = getIntent().getStringExtra("cat_url");
        playseci = getIntent().getStringExtra("playseci");
        // playseci and cat_id must be numeric strings, because Integer.parseInt throws on null or
        // non-numeric text.
        playsec = Integer.parseInt(playseci);
        url_type = getIntent().getStringExtra("cat_id");
        int ret_url_type = Integer.parseInt(url_type);
        // A cat_id of 999 switches playMX to the untyped intent.
        if(ret_url_type == 999) {
            playdata = false;
        }
        play();
    }
}
