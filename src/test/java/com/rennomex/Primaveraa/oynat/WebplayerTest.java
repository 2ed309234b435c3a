/*
 * Robolectric tests for Webplayer, which loads the url extra into a WebView. The back key steps
 * back through the page history and finishes the activity only when there is none. Windows that a
 * page asks for through the WebChromeClient are placed in a child layout that covers the main
 * browser layout. They stay there until the close button or the page itself closes them.
 */
package com.rennomex.Primaveraa.oynat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennomex.Primaveraa.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebplayerTest {

    private Webplayer web;
    private WebView browser;

    /**
     * Each test gets a Webplayer taken through its whole start-up lifecycle with a page URL, and
     * its WebView found by layout id.
     */
    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Webplayer.class).putExtra("url", "http://tv/page.html");
        web = Robolectric.buildActivity(Webplayer.class, intent).setup().get();
        browser = web.findViewById(R.id.webview);
    }

    /**
     * Simulates a page asking for a new window. It wraps a WebViewTransport in a Message, hands it
     * to the activity's chrome client and asserts that the request was accepted. It then returns
     * the WebView the activity placed in the transport.
     */
    private WebView openWindow() {
        WebView.WebViewTransport transport = browser.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(shadowOf(browser).getWebChromeClient().onCreateWindow(browser, false, true, message));
        return transport.getWebView();
    }

    @Test
    public void thePageLoadsAndBackWalksItsHistoryBeforeLeaving() {
        assertEquals("http://tv/page.html", shadowOf(browser).getLastLoadedUrl());
        // WebView calls onCreateWindow only when multiple windows are supported, so the window
        // tests depend on this setting.
        assertTrue(browser.getSettings().supportMultipleWindows());
        // While history exists, back is consumed and calls goBack once without finishing. Once
        // history is gone, the next back press finishes the activity.
        shadowOf(browser).setCanGoBack(true);
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(browser).getGoBackInvocations());
        assertFalse(web.isFinishing());
        shadowOf(browser).setCanGoBack(false);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void aNewWindowOpensOverTheBrowserUntilItIsClosed() {
        RelativeLayout child = web.findViewById(R.id.mainAdChildLayout);
        View browserLayout = web.findViewById(R.id.mainBrowserLayout);
        TextView title = web.findViewById(R.id.mainTitleText);
        // The child layout stays hidden until a window opens.
        assertEquals(View.GONE, child.getVisibility());

        WebView window = openWindow();
        assertEquals(child, window.getParent());
        assertEquals(View.VISIBLE, child.getVisibility());
        assertEquals(View.GONE, browserLayout.getVisibility());
        WebChromeClient chrome = shadowOf(browser).getWebChromeClient();
        // Titles received for the pop-up window are written to the activity's title text.
        chrome.onReceivedTitle(window, "Our site");
        assertEquals("Our site", title.getText().toString());

        // The close button hides the child layout, shows the browser layout again and detaches the
        // window's WebView.
        web.findViewById(R.id.mainCloseButton).performClick();
        assertEquals(View.GONE, child.getVisibility());
        assertEquals(View.VISIBLE, browserLayout.getVisibility());
        assertEquals(null, window.getParent());

        // A window the page closes itself through onCloseWindow is torn down in the same way as
        // one closed by the button.
        WebView second = openWindow();
        chrome.onCloseWindow(second);
        assertEquals(View.GONE, child.getVisibility());
        assertEquals(null, second.getParent());
    }
}
