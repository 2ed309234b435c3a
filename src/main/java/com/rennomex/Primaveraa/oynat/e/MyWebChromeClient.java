/*
 * onCreateWindow builds a child WebView and places it in childLayout below the close button. It
 * hides browserLayout and hands the child back to the opening page through the WebViewTransport
 * message. The same client is set on the child, so a window the child opens replaces it, its title
 * reaches titleText, and its close request arrives at onCloseWindow. childView holds at most one
 * child at a time.
 */
package com.rennomex.Primaveraa.oynat.e;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.Primaveraa.R;

/**
 * Opens window.open and target=_blank pages in a WebView inside childLayout, shown over the
 * browser with the page's title, until closeChild or the page itself closes it.
 */
public class MyWebChromeClient extends WebChromeClient {

    private Activity activity;
    private RelativeLayout childLayout;
    private RelativeLayout browserLayout;
    private TextView titleText;
    private WebView childView;

    public MyWebChromeClient(Activity activity, RelativeLayout childLayout, RelativeLayout browserLayout, TextView titleText) {
        this.activity = activity;
        this.childLayout = childLayout;
        this.browserLayout = browserLayout;
        this.titleText = titleText;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        // Removes any earlier child first, so a second window replaces the first instead of
        // stacking on it.
        closeChild();
        childView = new WebView(activity);
        childView.getSettings().setJavaScriptEnabled(true);
        // With this client on the child, the child's title and close requests come back to
        // onReceivedTitle and onCloseWindow here.
        childView.setWebChromeClient(this);
        childView.setWebViewClient(new WebViewClient());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.BELOW, R.id.mainCloseButton);
        childLayout.addView(childView, params);
        childLayout.setVisibility(View.VISIBLE);
        browserLayout.setVisibility(View.GONE);

        // The new page loads into childView only once it is set on the transport and the message
        // is sent. Returning true tells WebView that a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(childView);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Titles of the main browser page are ignored; only the child's title is shown.
        if (view == childView) {
            titleText.setText(title);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        closeChild();
    }

    /**
     * Removes the child window, if any, and shows the browser again.
     */
    public void closeChild() {
        if (childView != null) {
            childLayout.removeView(childView);
            // Destroyed after removal so the detached WebView releases its resources; the field is
            // cleared so a later closeChild does nothing to it.
            childView.destroy();
            childView = null;
        }
        // Runs even without a child, so calling closeChild always leaves the browser visible and
        // the title blank.
        titleText.setText("");
        childLayout.setVisibility(View.GONE);
        browserLayout.setVisibility(View.VISIBLE);
    }
}
