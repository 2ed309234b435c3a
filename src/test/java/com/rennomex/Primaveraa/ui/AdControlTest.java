/*
 * Robolectric tests for AdControl, which rations ads per network through Prefs values whose keys
 * start with the network name, such as admobshowedAdsCount and admobstartTime. The tests write
 * counters and times in epoch seconds straight into Prefs, then check whether canShowAds and
 * ActiveAd allow the network. They also check which counters get reset once their time windows
 * pass. The last test drives the rewarded-video offer dialog and checks the answer and time it
 * records.
 */
package com.rennomex.Primaveraa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.Screens;

import es.dmoral.prefs.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdControlTest {

    private Activity activity;
    private Prefs prefs;
    private AdControl ads;
    /**
     * Epoch seconds, the unit the tests write into the time keys. It is taken when JUnit creates
     * the test instance, before setUp, so times the code records later compare as >= now.
     */
    private final long now = System.currentTimeMillis() / 1000;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        prefs = Prefs.with(activity);
        // Only constructing AdControl happens before the first test's checks, so that is where the
        // admob start time and zero count get written.
        ads = new AdControl(activity);
    }

    /**
     * Depth-first search of a view tree for the first Button whose label equals text. Returns null
     * when none matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Clicks a button by its label in the most recently shown dialog. It throws a
     * NullPointerException if there is no dialog or no button with that label.
     */
    private static void click(String text) {
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void firstUseStartsTheCountersAndShownAdsAreCounted() {
        assertTrue(prefs.contains("admobstartTime"));
        assertEquals(0, prefs.readInt("admobshowedAdsCount"));
        ads.AdShowed("admob");
        ads.AdShowed("admob");
        assertEquals(2, prefs.readInt("admobshowedAdsCount"));
        assertEquals("admob", ads.ActiveAd());
    }

    @Test
    public void theDailyAndThirtyMinuteLimitsBlockAndExpire() {
        // A daily count of 101 blocks admob, and ActiveAd then reports "bos" instead of "admob".
        prefs.writeInt("admobshowedAdsCount", 101);
        assertFalse(ads.canShowAds("admob"));
        assertEquals("bos", ads.ActiveAd());

        // With the daily count at 100, a session value of 49 blocks and a value of 50 allows.
        prefs.writeInt("admobshowedAdsCount", 100);
        prefs.writeInt("admobshowedAdsCountInSession", 49);
        assertFalse(ads.canShowAds("admob"));
        prefs.writeInt("admobshowedAdsCountInSession", 50);
        assertTrue(ads.canShowAds("admob"));

        prefs.writeInt("admobshowedAdsCountInSession", 0);
        // Setting the session time 31 minutes back puts it just past a 30-minute window.
        // canShowAds then allows the ad and sets the session value back to 100.
        prefs.writeLong("admobsessionTime", now - 31 * 60);
        assertTrue(ads.canShowAds("admob"));
        assertEquals(100, prefs.readInt("admobshowedAdsCountInSession"));

        prefs.writeInt("admobshowedAdsCount", 150);
        // Setting the start time 25 hours back passes the daily window, so the check resets the
        // count of 150 to 0 and restarts the clock at the present time.
        prefs.writeLong("admobstartTime", now - 25 * 3600);
        assertTrue(ads.canShowAds("admob"));
        assertEquals(0, prefs.readInt("admobshowedAdsCount"));
        assertTrue(prefs.readLong("admobstartTime") >= now);
    }

    @Test
    public void anEarnedRewardPausesAdsForFifteenMinutesADeclinedOneDoesNot() {
        // Status 1 with the offer 5 minutes old blocks ads, and at 16 minutes old it allows them.
        // Status 2 does not block even when the offer was made just now.
        prefs.writeInt("rewardedOfferStatus", 1);
        prefs.writeLong("rewardedOfferTime", now - 5 * 60);
        assertFalse(ads.canShowAds("admob"));
        prefs.writeLong("rewardedOfferTime", now - 16 * 60);
        assertTrue(ads.canShowAds("admob"));
        prefs.writeInt("rewardedOfferStatus", 2);
        prefs.writeLong("rewardedOfferTime", now);
        assertTrue(ads.canShowAds("admob"));
    }

    @Test
    public void theRewardedOfferRecordsTheAnswerAndWaitsBeforeAskingAgain() {
        ads.RewardedVideoOffer("admob", activity);
        assertEquals(activity.getString(R.string.reward_bas), Screens.dialogText(android.R.id.message));
        // Declining records status 2 with the current time and shows the reward_cancel message.
        click("NO, THANKS");
        assertEquals(2, prefs.readInt("rewardedOfferStatus"));
        assertTrue(prefs.readLong("rewardedOfferTime") >= now);
        assertEquals(activity.getString(R.string.reward_cancel), Screens.dialogText(android.R.id.message));

        // Clearing the recorded dialogs lets the null check below see only dialogs shown after
        // this point. Right after a decline, a second offer shows nothing.
        ShadowDialog.reset();
        ads.RewardedVideoOffer("admob", activity);
        assertNull(ShadowDialog.getLatestDialog());

        // Status 0 allows the offer again. After WATCH AD, the test expects a non-alert loading
        // dialog that has already closed, with the status still 0.
        prefs.writeInt("rewardedOfferStatus", 0);
        ads.RewardedVideoOffer("admob", activity);
        click("WATCH AD");
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading instanceof AlertDialog);
        assertFalse(loading.isShowing());
        assertEquals(0, prefs.readInt("rewardedOfferStatus"));
    }
}
