/*
 * Tests that SplashActivity asks for ad consent, fetches its config and shows an offline dialog
 * when the network is down. setUp starts a local backend before each test, start() builds the
 * activity through create and resume, and answerConsent taps a button on the newest framework
 * AlertDialog. Flows that go to the network wait with Backend.idleUntil until the splash starts
 * MainActivity or shows the offline text. The offline test removes the shadow network instead of
 * pointing the config at a failing path.
 */
package com.rennomex.Primaveraa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.yodo1.mas.Yodo1Mas;

import backend.Backend;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Base URL that Backend.start returns; expected links such as main_link are built from it.
     */
    private String host;

    @Before
    public void setUp() throws Exception {
        host = Backend.start();
    }

    private SplashActivity start() {
        // setup() takes the activity through create, start and resume, so on a first start the
        // consent dialog is already up when this returns.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private void answerConsent(int button) {
        // Assumes the newest framework AlertDialog is the consent prompt and fails if it is not
        // showing; Screens.click then idles the main looper so the button's handler runs.
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(consent.isShowing());
        Screens.click(consent.getButton(button));
    }

    @Test
    public void consentIsAskedOnceAndItsChoiceSetsThePrivacyFlags() {
        start();
        // The positive button grants consent: GDPR consent is expected true and both do-not-sell
        // and age-restricted false.
        answerConsent(DialogInterface.BUTTON_POSITIVE);
        Yodo1Mas mas = Yodo1Mas.getInstance();
        assertTrue(mas.isGDPRUserConsent());
        assertFalse(mas.isCCPADoNotSell());
        assertFalse(mas.isCOPPAAgeRestricted());

        // The second start goes on to the config without asking; its spinner may already be gone
        // by the time setup returns, so the opened MainActivity is what shows it.
        SplashActivity again = start();
        assertNull(Screens.dialogText(android.R.id.message));
        Backend.idleUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declinedPersonalAdsMarkTheUserRestricted() {
        start();
        // The neutral button declines personal ads and turns all three flags the other way.
        answerConsent(DialogInterface.BUTTON_NEUTRAL);
        Yodo1Mas mas = Yodo1Mas.getInstance();
        assertFalse(mas.isGDPRUserConsent());
        assertTrue(mas.isCCPADoNotSell());
        assertTrue(mas.isCOPPAAgeRestricted());
    }

    @Test
    public void withNetworkTheConfigOpensMainActivityWithTheLastEntrysValues() {
        SplashActivity splash = start();
        answerConsent(DialogInterface.BUTTON_POSITIVE);
        // peek does not consume the recorded intent, so the getNextStartedActivity call on the
        // next line still returns it.
        Backend.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(host + "/ulke.json", main.getStringExtra("main_link"));
        assertEquals("admob", main.getStringExtra("ad_id"));
        assertEquals("app-1", main.getStringExtra("app_id"));
        assertEquals("banner-1", main.getStringExtra("banner_unit_id"));
        assertEquals("inter-1", main.getStringExtra("inter_unit_id"));
        assertEquals("rewarded-1", main.getStringExtra("rewarded_unit_id"));
        assertEquals("iron-1", main.getStringExtra("iron_id"));
        // The splash finishes itself once it has handed off to MainActivity.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailingConfigIsAskedThreeTimesThenTheOfflineDialogShows() throws Exception {
        SplashActivity splash = start();
        // The private link field is swapped before consent is answered, because answering consent
        // is what sends the config request; set afterwards, the request would already have gone to
        // the real path.
        Field link = SplashActivity.class.getDeclaredField("link");
        link.setAccessible(true);
        link.set(splash, host + "/config-down.php");
        answerConsent(DialogInterface.BUTTON_POSITIVE);
        Backend.idleUntil(() -> splash.getString(R.string.text_no_int).equals(Screens.dialogText(android.R.id.message)));
        // Runs the looper another half second so that a retry still pending would also be counted
        // in the hit totals.
        Screens.settle();
        // Three requests in all: two to the path as set and one to that path with a trailing "p"
        // appended.
        assertEquals(2, Backend.hits("/config-down.php"));
        assertEquals(1, Backend.hits("/config-down.phpp"));
    }

    @Test
    public void offlineDialogRetriesOrCloses() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the splash see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        String[] buttons = {"RETRY", "CANCEL"};
        for (String button : buttons) {
            // Clears dialogs from the previous pass so getLatestDialog returns this start's
            // dialog.
            ShadowDialog.reset();
            SplashActivity splash = start();
            // Only the RETRY pass, which runs first, answers consent; the CANCEL pass gets no
            // consent prompt because the choice stored in the first pass is still there.
            if (button.equals("RETRY")) {
                answerConsent(DialogInterface.BUTTON_POSITIVE);
            }
            // Advances the looper clock by two seconds so work the splash posts with a delay up to
            // that long runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The offline dialog is an androidx AlertDialog, not the framework type that
            // answerConsent reads, hence the cast.
            androidx.appcompat.app.AlertDialog offline = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(splash.getString(R.string.text_no_int), Screens.dialogText(android.R.id.message));
            // RETRY is the negative button and CANCEL the positive one.
            Screens.click(offline.getButton(button.equals("RETRY") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE));
            assertTrue(splash.isFinishing());
            // RETRY relaunches SplashActivity; CANCEL only finishes it and starts nothing.
            Intent restarted = shadowOf(splash).getNextStartedActivity();
            if (button.equals("RETRY")) {
                assertEquals(SplashActivity.class.getName(), restarted.getComponent().getClassName());
            } else {
                assertNull(restarted);
            }
        }
    }
}
