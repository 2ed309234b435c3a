/*
 * Runs the launch sequence. onCreate builds a consent setup and asks the GDPR library whether to
 * show its dialog, and the library carries on through the two callbacks. The consent state is
 * copied into the Yodo1Mas privacy flags. menuEkraninaGec then fades in the logo and checks
 * connectivity once the fade ends. With a connection, getLinks fetches a JSON config, retrying
 * through the shared deneme counter and queue, and openMainActivity passes the parsed ids to
 * MainActivity; without one, or after repeated failures, dene offers to quit or relaunch.
 */
package com.rennomex.Primaveraa;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import com.michaelflisar.gdprdialog.GDPR;
import com.michaelflisar.gdprdialog.GDPRConsentState;
import com.michaelflisar.gdprdialog.GDPRCustomTexts;
import com.michaelflisar.gdprdialog.GDPRDefinitions;
import com.michaelflisar.gdprdialog.GDPRLocationCheck;
import com.michaelflisar.gdprdialog.GDPRSetup;
import com.michaelflisar.gdprdialog.helper.GDPRPreperationData;
import com.rennomex.Primaveraa.ui.Connect;
import com.yodo1.mas.Yodo1Mas;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements GDPR.IGDPRCallback {

    /**
     * One flag drives all three settings: when personal data may be collected, GDPR consent is set
     * true while the COPPA age restriction and CCPA do-not-sell are set false, and otherwise all
     * three flip. They are set before menuEkraninaGec runs, so every later launch step comes after
     * them.
     */
    @Override
    public void onConsentInfoUpdate(GDPRConsentState consentState, boolean isNewState) {
        Log.e("consent_dbg","canCollectPersonalInformation : "+GDPR.getInstance().canCollectPersonalInformation());
        boolean canCollectPersonalInformation = GDPR.getInstance().canCollectPersonalInformation();
        Yodo1Mas.getInstance().setCOPPA(!canCollectPersonalInformation);
        Yodo1Mas.getInstance().setCCPA(!canCollectPersonalInformation);
        Yodo1Mas.getInstance().setGDPR(canCollectPersonalInformation);

        Log.e("consent_dbg","GDPR : "+Yodo1Mas.getInstance().isGDPRUserConsent());
        Log.e("consent_dbg","CCPA : "+Yodo1Mas.getInstance().isCCPADoNotSell());
        Log.e("consent_dbg","COPPA : "+Yodo1Mas.getInstance().isCOPPAAgeRestricted());
        menuEkraninaGec();
    }

    /**
     * Passes the location the library worked out, together with the setup that onCreate stored
     * before starting the check.
     */
    @Override
    public void onConsentNeedsToBeRequested(GDPRPreperationData data) {
        GDPR.getInstance().showDialog(this, setup, data.getLocation());
    }
    Connect cd;
    /**
     * Base address of the config JSON; the error path also requests it with "p" appended.
     */
    private String link ="https://www.config-host.example/TEMEL/Primavera/Primaveraa_V6.php";
    GDPRSetup setup;
    private ProgressBar load;
    /**
     * Filled from the config response and passed on as extras of the same names, except ad_id,
     * which is read from the "ads_tip" key.
     */
    private String ad_id,main_link,app_id,banner_unit_id,inter_unit_id,rewarded_unit_id,iron_id;
    /**
     * Counts failed config requests for this activity instance; it is never reset, and the
     * relaunch from dene starts a fresh instance at zero.
     */
    int deneme=0;
    /**
     * Created on the first getLinks call and stopped in onDestroy.
     */
    private RequestQueue queue;

    /**
     * Offline dialog: the positive button closes the splash, the negative one relaunches it with
     * its own intent, so consent, fade and fetch all run again from the start.
     */
    private void dene(){
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this,R.style.AlertDialogCustom);
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage(getResources().getString(R.string.text_no_int));
        alertDialog.setPositiveButton( getResources().getString(R.string.text_cancel_caps),

                new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog,
                                        final int which) {
                        finish();
                    }
                });
        alertDialog.setNegativeButton(getResources().getString(R.string.dene),new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog,
                                final int which) {
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }

        });
        alertDialog.show();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order has to stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        load =  findViewById(R.id.load);
        GDPR.getInstance().init(this);

            // Kept in a field because the dialog is shown later from a callback, not here.
            setup = new GDPRSetup(GDPRDefinitions.ADMOB, GDPRDefinitions.ADCOLONY, GDPRDefinitions.APPLOVIN, GDPRDefinitions.IRONSOURCE, GDPRDefinitions.INMOBI, GDPRDefinitions.FLURRY_ADS, GDPRDefinitions.MOPUB, GDPRDefinitions.UNITY)
                    .withPrivacyPolicy(getString(R.string.info_link))

                    .withAllowNoConsent(false)
                    .withExplicitNonPersonalisedConfirmation(false)
                    .withExplicitAgeConfirmation(true)
                    .withCheckRequestLocation(GDPRLocationCheck.DEFAULT)
                    .withBottomSheet(true)
                    .withForceSelection(true)
                    .withCustomDialogTheme(R.style.SefaBottomSheetDialog)
                    .withCustomTexts(new GDPRCustomTexts()
                            .withTitle("Privacy & Policies")
                            .withQuestion("Please confirm that to continue using the app."));


            setup.withShortQuestion(true);
            // onCreate ends here; the launch only continues once the library calls one of the
            // callbacks above.
            GDPR.getInstance().checkIfNeedsToBeShown(this, setup);
    }

    /**
     * Shows the spinner and fades in the logo; the connectivity check and fetch wait for the
     * fade's end event.
     */
    private void menuEkraninaGec(){
        load.setVisibility(View.VISIBLE);
        final Animation animationAlphaVisible = AnimationUtils.loadAnimation(this,R.anim.fade_in);
        ImageView imageLoader = findViewById(R.id.girisLogoImageView);
        // reset and clearAnimation make the fade start from its beginning even if the view was
        // already animating.
        animationAlphaVisible.reset();
        imageLoader.clearAnimation();
        imageLoader.startAnimation(animationAlphaVisible);

        animationAlphaVisible.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                // With no connection no request is made, and dene's dialog is the only way
                // forward.
                cd = new Connect(getApplicationContext());
                //Check for Internet Connectivity
                if (!cd.isConnectingToInternet()) {
                    dene();
                } else {
                    getLinks(link);
                }
            }
        });
    }

    /**
     * Each call builds a new request, so the retries in the error listener re-enter here with the
     * URL to try next.
     */
    private void getLinks(String url) {

        ParsedJsonRequest jsonObjectRequest = new ParsedJsonRequest(Request.Method.GET,
                url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Starts empty so a response without a "Mobilim" array falls through the length
                // check: nothing opens, and since parsing succeeded the error listener is not
                // called either, so the splash stays as it is. An empty array ends the same way.
                JSONArray data = new JSONArray();
                try {
                    data = response.getJSONArray("Mobilim");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        try {
                            // getString throws at the first missing key, so the rest of that
                            // element is skipped too. For example, if the second of two elements
                            // lacks "app_id", ad_id and main_link come from it while app_id
                            // through iron_id keep the first element's values.
                            JSONObject obj = data.getJSONObject(i);
                            ad_id = obj.getString("ads_tip");
                            main_link = obj.getString("main_link");
                            app_id = obj.getString("app_id");
                            banner_unit_id = obj.getString("banner_unit_id");
                            inter_unit_id = obj.getString("inter_unit_id");
                            rewarded_unit_id = obj.getString("rewarded_unit_id");
                            iron_id = obj.getString("iron_id");

                        } catch (JSONException e) {
                            Log.e(VolleyLog.TAG, "JSON Parsing error: " + e.getMessage());
                        }
                    }
                    // Opens MainActivity with the fields read; a field missing from the last
                    // element keeps the value of an earlier one.
                    openMainActivity();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Each failure bumps the counter. The first requests the base link again, the
                // second the "p" variant, and the third logs and shows the offline dialog.
                deneme = deneme + 1;
                // Parse failures from ParsedJsonRequest arrive here as well and use up attempts
                // just like network errors.
                if (deneme == 2) {
                    getLinks(link + "p");
                } else if (deneme == 3) {
                    Log.e(VolleyLog.TAG, "Server Error: " + error.getMessage());
                    dene();
                } else {
                    getLinks(link);
                }
            }
        });

        // One request queue serves every call.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        // Volley delivers both listeners on the main thread, so the fields and counter are only
        // touched from that thread.
        queue.add(jsonObjectRequest);
    }
    /**
     * Finishes the splash after starting MainActivity, so going back from there does not return
     * here. A field that was never read is sent as null.
     */
    private void openMainActivity() {
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        i.putExtra("ad_id", ad_id);
        i.putExtra("main_link", main_link);
        i.putExtra("app_id", app_id);
        i.putExtra("banner_unit_id", banner_unit_id);
        i.putExtra("inter_unit_id", inter_unit_id);
        i.putExtra("rewarded_unit_id", rewarded_unit_id);
        i.putExtra("iron_id", iron_id);
        startActivity(i);
        load.setVisibility(View.GONE);
        finish();
    }
    /**
     * Request that turns the whole response body into one JSONObject, with cache metadata taken
     * from the response headers.
     */
    private class ParsedJsonRequest extends JsonRequest<JSONObject> {

        public ParsedJsonRequest(int method, String url,
                                 String requestBody, Response.Listener<JSONObject> listener,
                                 Response.ErrorListener errorListener) {
            super(method, url, requestBody, listener,
                    errorListener);
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            try {
                // The body is decoded as UTF-8 whatever charset the headers name.
                String body = new String(response.data, "UTF-8");
                return Response.success(new JSONObject(body),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException | JSONException e) {
                // A body that is not a JSON object becomes a ParseError, which Volley hands to the
                // error listener.
                return Response.error(new ParseError(e));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The queue exists only if getLinks ran, which is not the case when there was no
        // connection; stopping it halts its dispatcher threads.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }
}
