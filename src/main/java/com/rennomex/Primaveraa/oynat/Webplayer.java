/*
 * Hosts a full-screen WebView that loads the URL from the url extra, with JavaScript, pop-up
 * windows and DOM and database storage turned on. onCreate inflates the layout and binds the
 * title, close button and two layouts in setUpWidgets. It then builds the browser in setupBrowser,
 * which hands those views to MyWebChromeClient. The close button asks that client to close its
 * child window. The back key walks WebView history before finishing, and onPause pauses the
 * WebView through reflection.
 */
package com.rennomex.Primaveraa.oynat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.oynat.e.Constants;
import com.rennomex.Primaveraa.oynat.e.MyWebChromeClient;
import com.rennomex.Primaveraa.ui.AdControl;

import java.lang.reflect.InvocationTargetException;

public class Webplayer extends Activity implements View.OnClickListener {
    private TextView titleText;

    private WebView myWebView;

    private Button mainCloseButton;
    private RelativeLayout browserLayout;
    private RelativeLayout childLayout;

    /**
     * Created in setupBrowser; onClick relies on it for the close button.
     */
    private MyWebChromeClient myWebChromeClient;

    private String url;

    String ads = "";
    boolean adManagerInitialized = false;
    /**
     * Must run before setupBrowser, which passes childLayout, browserLayout and titleText to the
     * chrome client; run later, those fields would still be null.
     */
    private void setUpWidgets(){
        browserLayout = findViewById(R.id.mainBrowserLayout);
        childLayout = findViewById(R.id.mainAdChildLayout);
        titleText = findViewById(R.id.mainTitleText);
        mainCloseButton = findViewById(R.id.mainCloseButton);
        mainCloseButton.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupBrowser(String url){
        myWebView = findViewById(R.id.webview);
        WebSettings settings = myWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //auto open window using javascript
        settings.setGeolocationEnabled(false);

        // With multiple windows on, window.open requests reach the chrome client's onCreateWindow
        // instead of replacing this page.
        settings.setSupportMultipleWindows(true); //allow multiple window

        myWebChromeClient = new MyWebChromeClient(this, childLayout, browserLayout, titleText); //Set Our browser client
        myWebView.setWebChromeClient(myWebChromeClient);

        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        //Enable application cache
        String databasePath = this.getApplicationContext().getDatabasePath("myAppCache").getAbsolutePath();
        // Cache and database files live under the app's database directory, in entries named
        // myAppCache and myDatabase.
        settings.setAppCachePath(databasePath);

        //Enabling database storage API and Set Database path
        databasePath = this.getApplicationContext().getDatabasePath("myDatabase").getAbsolutePath();
        settings.setDatabasePath(databasePath);

        this.myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.v(Constants.LOG_TAG, "Finished: " + url);
            }

            // Errors are only logged, with no retry and no message to the user.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Log.v(Constants.LOG_TAG, "Error: " + failingUrl);
            }

            // Returning false makes this WebView load each navigated link itself rather than
            // passing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false; // then it is not handled by default action
            }
        });

        //Set webview
        myWebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Delegates closing the child view to the chrome client.
            case R.id.mainCloseButton:
                myWebChromeClient.closeChild();
                break;
        }
    }
///////////// ADs /////////////

    AdControl adControl;

    ///////////// ADMOB /////////////

    String ad_id, app_id, banner_unit_id, inter_unit_id, rewarded_unit_id, iron_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ad_id = intent.getStringExtra("ad_id");
        app_id = intent.getStringExtra("app_id");
        banner_unit_id = intent.getStringExtra("banner_unit_id");
        inter_unit_id = intent.getStringExtra("inter_unit_id");
        rewarded_unit_id = intent.getStringExtra("rewarded_unit_id");
        iron_id = intent.getStringExtra("iron_id");
        // Fullscreen and no-title requests precede setContentView, because window features cannot
        // be requested after content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.webview);

        // Passed unchanged to loadUrl in setupBrowser.
        url = getIntent().getStringExtra("url");

        setUpWidgets();
        setupBrowser(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first navigates WebView history and consumes the key. With no history left, it
        // pauses the WebView, finishes, and still passes the key to super.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            if ( myWebView.canGoBack() ) {
                myWebView.goBack();
                return true;
            }
            myWebView.onPause();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause(){
        super.onPause();

        try {
            Class.forName("android.webkit.WebView")
                    .getMethod("onPause", (Class[]) null)
                    .invoke(myWebView, (Object[]) null);

        } catch(ClassNotFoundException cnfe) {

        } catch(NoSuchMethodException nsme) {

        } catch(InvocationTargetException ite) {

        } catch (IllegalAccessException iae) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }
}
