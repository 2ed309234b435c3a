/*
 * Tests where Favorim routes a tapped favourite, how the overflow button removes one, and what its
 * drawer items do. setUp stores six favourites, one for each PlayerType in TYPES, opens Favorim
 * with ad_id and RegexContains, and idles the looper so the list is filled. tapWithPlayer stores
 * PREF_PLAYER before each tap because the chosen route depends on it.
 */
package com.rennomex.Primaveraa.oynat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;
import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.model.Favori;
import com.rennomex.Primaveraa.ui.Db;
import com.rennomex.Primaveraa.ui.Prefer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.rennomex.Primaveraa.Screens;

@RunWith(RobolectricTestRunner.class)
public class FavorimTest {

    private static final String[] TYPES = {"embed", "direkac", "espana2", "vitamio", "m3u8", "mxplayer"};
    private final Context context = RuntimeEnvironment.getApplication();
    private Favorim favorim;

    @Before
    public void setUp() {
        Db db = new Db(context);
        for (int i = 0; i < TYPES.length; i++) {
            db.AddFavo(new Favori(i + 1, "Channel " + (i + 1), "5", "", "", "logo", "http://tv/" + (i + 1), TYPES[i],
                    "", "", "", "Agent"));
        }
        // RegexContains is checked below to be passed on to the espana2 player.
        Intent intent = new Intent(context, Favorim.class).putExtra("ad_id", "bos").putExtra("RegexContains", "hd");
        favorim = Robolectric.buildActivity(Favorim.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tapWithPlayer(String player, int position) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_PLAYER", player).apply();
        return Screens.tap(favorim, position);
    }

    @Test
    public void aTapOpensThePlayerThatPlayerTypeAndThePreferenceChoose() {
        // Each row holds PREF_PLAYER, the tapped position and the expected activity; the m3u8
        // favourite at position 4 goes to Vitam with 0, to OnePlayer with 1 and to Chn with 2 or
        // 3.
        Object[][] routes = {
                {"0", 0, Webplayer.class}, {"0", 2, Vitam2.class}, {"0", 3, OnePlayer.class}, {"0", 4, Vitam.class},
                {"1", 4, OnePlayer.class}, {"2", 5, Vitam.class}, {"2", 4, Chn.class}, {"3", 4, Chn.class},
        };
        for (Object[] route : routes) {
            Intent intent = tapWithPlayer((String) route[0], (Integer) route[1]);
            // The preference and position are the assert message, so a failure names its row.
            assertEquals(route[0] + " " + route[1], ((Class<?>) route[2]).getName(), intent.getComponent().getClassName());
        }
        // The direkac favourite with preference 0 becomes an ACTION_VIEW intent whose data is the
        // channel URL, not an app screen.
        Intent direct = tapWithPlayer("0", 1);
        assertEquals(Intent.ACTION_VIEW, direct.getAction());
        assertEquals("http://tv/2", direct.getDataString());

        Intent espana = tapWithPlayer("0", 2);
        assertEquals("hd", espana.getStringExtra("RegexContains"));
        Intent chn = tapWithPlayer("3", 4);
        // These are the extras Chn reads, with Main_url set to "favori".
        assertEquals("5", chn.getStringExtra("id"));
        assertEquals("http://tv/5", chn.getStringExtra("ServerUrl"));
        assertEquals("Channel 5", chn.getStringExtra("KanalAdi"));
        assertEquals("Agent", chn.getStringExtra("UserAgent"));
        assertEquals("m3u8", chn.getStringExtra("PlayerType"));
        assertEquals("favori", chn.getStringExtra("Main_url"));
    }

    @Test
    public void theOverflowRemovesOneAndTheRestStillOpenTheirOwnChannel() {
        ListView list = Screens.list(favorim);
        // The overflow button on row 0 removes the embed favourite from both the adapter and the
        // database.
        list.getAdapter().getView(0, null, list).findViewById(R.id.overflow).performClick();
        assertEquals(favorim.getString(R.string.chndel), ShadowToast.getTextOfLatestToast());
        assertEquals(TYPES.length - 1, list.getAdapter().getCount());
        assertEquals(TYPES.length - 1, new Db(context).getAllDatam().size());
        assertEquals("http://tv/2", tapWithPlayer("0", 0).getDataString());

        // onRefresh reloads from the database and still finds five.
        favorim.onRefresh();
        assertEquals(TYPES.length - 1, list.getAdapter().getCount());
        // Favorim must stay open while any row is left; after the last removal it finishes and the
        // database holds no rows.
        while (list.getAdapter().getCount() > 0) {
            assertFalse(favorim.isFinishing());
            list.getAdapter().getView(0, null, list).findViewById(R.id.overflow).performClick();
        }
        assertTrue(favorim.isFinishing());
        assertFalse(new Db(context).chkDB());
    }

    @Test
    public void drawerReopensFavouritesAndPicksThePlayer() {
        NavigationView nav = favorim.findViewById(R.id.nav_view);
        // The favori item starts Favorim again with the same ad_id.
        favorim.onNavigationItemSelected(nav.getMenu().findItem(R.id.favori));
        Intent again = shadowOf(favorim).getNextStartedActivity();
        assertEquals(Favorim.class.getName(), again.getComponent().getClassName());
        assertEquals("bos", again.getStringExtra("ad_id"));

        favorim.onNavigationItemSelected(nav.getMenu().findItem(R.id.player));
        // Prefer is a framework fragment; running its pending transaction shows its dialog now.
        favorim.getFragmentManager().executePendingTransactions();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing item 2 stores PREF_PLAYER "2" and shows the mxmessage dialog.
        shadowOf(settings).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(context).getString("PREF_PLAYER", null));
        androidx.appcompat.app.AlertDialog mx = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(favorim.getString(R.string.mxmessage), Screens.dialogText(android.R.id.message));

        // The negative button shows Prefer again under the tag "Pref", with a new dialog.
        mx.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        favorim.getFragmentManager().executePendingTransactions();
        Prefer reopened = (Prefer) favorim.getFragmentManager().findFragmentByTag("Pref");
        assertTrue(reopened.getDialog().isShowing());
        assertTrue(reopened.getDialog() != settings);
    }
}
