/*
 * Robolectric tests for MainActivity, the country list, against the local test backend. Each test
 * builds the activity with ad and main_link extras, and most wait for the five rows of ulke.json.
 * They cover the hidden row fields, routing by row position, reuse and teardown of the Volley
 * queue, retries on failure, and the first-launch data wipe. They also cover the rating prompt,
 * exiting with two back presses, the drawer items, and the settings dialog's player choice and
 * cache clear. Several tests check app state directly: files in the data directory, the favourites
 * table and the default preferences.
 */
package com.rennomex.Primaveraa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;
import com.rennomex.Primaveraa.model.Favori;
import com.rennomex.Primaveraa.oynat.Favorim;
import com.rennomex.Primaveraa.oynat.Kanallar;
import com.rennomex.Primaveraa.oynat.Webplayer;
import com.rennomex.Primaveraa.ui.Db;

import backend.Backend;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private String host;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        host = Backend.start();
    }

    /**
     * setup takes the activity through create, start and resume, so its load request has already
     * been queued when this returns.
     */
    private ActivityController<MainActivity> build(String mainLink) {
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra("ad_id", "admob").putExtra("app_id", "app-1").putExtra("main_link", mainLink);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private MainActivity open(String mainLink) {
        return build(mainLink).get();
    }

    private MainActivity openLoaded() {
        MainActivity main = open(host + "/ulke.json");
        // Five is the number of rows ulke.json yields once entries that fail to parse are dropped.
        Backend.idleUntil(() -> Screens.rows(main) == 5);
        return main;
    }

    /** A file in the app's data directory, which a cache clear removes. */
    private File dataFile() throws Exception {
        // The cache directory's parent is the app's data directory. Placing the file under files
        // there lets a test see whether a cache clear wiped the whole directory.
        File file = new File(context.getCacheDir().getParentFile(), "files/kept.txt");
        file.getParentFile().mkdirs();
        // createNewFile returns false when the file already exists, and that case is accepted too.
        assertTrue(file.createNewFile() || file.exists());
        return file;
    }

    @Test
    public void countryListShowsTheServedRowsAndSkipsABrokenOne() {
        MainActivity main = openLoaded();
        // baslik holds the country name, baslik_id the id and baslik_tarih the url, following the
        // order in Main_Adapter's texts.
        assertEquals("Spain", Screens.rowText(main, 0, R.id.baslik));
        assertEquals("888", Screens.rowText(main, 1, R.id.baslik_id));
        assertEquals(host + "/pages/web.html", Screens.rowText(main, 3, R.id.baslik_tarih));
    }

    @Test
    public void eachCountryIdRoutesToItsScreen() {
        MainActivity main = openLoaded();
        // Row 4 opens its page in an outside viewer rather than inside the app.
        Intent site = Screens.tap(main, 4);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(host + "/pages/site.html", site.getDataString());

        // Row 3 opens its page inside Webplayer and passes ad_id along.
        Intent web = Screens.tap(main, 3);
        assertEquals(Webplayer.class.getName(), web.getComponent().getClassName());
        assertEquals(host + "/pages/web.html", web.getStringExtra("url"));
        assertEquals("admob", web.getStringExtra("ad_id"));

        // Row 1 goes straight to a channel list, using its own name as both kategory and ulke and
        // its id as cat_id.
        Intent channels = Screens.tap(main, 1);
        assertEquals(Kanallar.class.getName(), channels.getComponent().getClassName());
        assertEquals("Popular", channels.getStringExtra("kategory"));
        assertEquals("888", channels.getStringExtra("cat_id"));
        assertEquals(host + "/kanal.json", channels.getStringExtra("cat_url"));
        assertEquals("Popular", channels.getStringExtra("ulke"));

        // Row 2 is the favourites entry. With an empty table it shows a dialog and starts nothing,
        // and once one favourite is stored it opens Favorim.
        assertNull(Screens.tap(main, 2));
        assertEquals("Favorite List Empty. Please add channel.", Screens.dialogText(android.R.id.message));
        new Db(context).AddFavo(new Favori(7, "Seven", "5", "", "", "", "u", "m3u8", "", "", "", ""));
        assertEquals(Favorim.class.getName(), Screens.tap(main, 2).getComponent().getClassName());

        // Row 0 opens that country's categories, with its name, id and url plus the main_link it
        // was given.
        Intent country = Screens.tap(main, 0);
        assertEquals(Kategori.class.getName(), country.getComponent().getClassName());
        assertEquals("Spain", country.getStringExtra("ulke"));
        assertEquals("1", country.getStringExtra("ulke_id"));
        assertEquals(host + "/kategory.json", country.getStringExtra("ulke_url"));
        assertEquals(host + "/ulke.json", country.getStringExtra("main_link"));
    }

    @Test
    public void refreshReloadsOnOneQueueAndAFailedLoadRetriesTwice() {
        // The count is taken before the activity exists, so any change afterwards comes from this
        // activity's queue alone.
        long threads = Screens.volleyThreads();
        ActivityController<MainActivity> controller = build(host + "/ulke.json");
        MainActivity main = controller.get();
        Backend.idleUntil(() -> Screens.rows(main) == 5);
        int loads = Backend.hits("/ulke.json");
        // The menu item and onRefresh below each trigger exactly one more load of ulke.json.
        shadowOf(main).clickMenuItem(R.id.action_refresh);
        Backend.idleUntil(() -> Backend.hits("/ulke.json") == loads + 1 && Screens.rows(main) == 5);
        main.onRefresh();
        Backend.idleUntil(() -> Backend.hits("/ulke.json") == loads + 2 && Screens.rows(main) == 5);
        // The count is still only four above the start after two refreshes, so both reused the
        // queue created at launch rather than adding another.
        assertEquals(threads + 4, Screens.volleyThreads());
        controller.destroy();
        // Destroying the activity stops its queue, and the count falls back to where it began.
        Backend.idleUntil(() -> Screens.volleyThreads() == threads);

        // The address is not served, so there should be exactly three hits, the first load plus
        // two retries. The count is checked after settling so that a fourth hit would be noticed.
        open(host + "/missing-countries.json");
        Backend.idleUntil(() -> Backend.hits("/missing-countries.json") >= 3);
        Screens.settle();
        assertEquals(3, Backend.hits("/missing-countries.json"));
    }

    @Test
    public void firstLaunchClearsOldDataAndTheThirdAsksForARating() throws Exception {
        // A data file and a favourite exist before the first launch, and that launch must remove
        // both.
        File old = dataFile();
        new Db(context).AddFavo(new Favori(7, "Seven", "5", "", "", "", "u", "m3u8", "", "", "", ""));
        open(host + "/ulke.json");
        assertFalse(old.exists());
        assertFalse(new Db(context).chkDB());
        // No rating prompt appears on the first launch.
        assertNull(Screens.dialogText(android.R.id.message));

        open(host + "/ulke.json");
        // Nor on the second launch.
        assertNull(Screens.dialogText(android.R.id.message));
        MainActivity third = open(host + "/ulke.json");
        // The third launch shows the star message.
        assertEquals(third.getString(R.string.starmessage), Screens.dialogText(android.R.id.message));
        // Clearing the recorded dialogs means the check below sees only what the fourth launch
        // shows, and it shows no prompt.
        ShadowDialog.reset();
        open(host + "/ulke.json");
        assertNull(Screens.dialogText(android.R.id.message));
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        MainActivity main = openLoaded();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        // Waiting 2.1 seconds lets the first press expire. The next press starts over, and only
        // the third press, within two seconds of it, exits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerItemsDoWhatTheySay() throws Exception {
        MainActivity main = openLoaded();
        NavigationView nav = main.findViewById(R.id.nav_view);

        // The terms item opens info_link in Webplayer.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.terms));
        Intent terms = shadowOf(main).getNextStartedActivity();
        assertEquals(Webplayer.class.getName(), terms.getComponent().getClassName());
        assertEquals(main.getString(R.string.info_link), terms.getStringExtra("url"));

        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_share));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with the app's own package id.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + main.getPackageName()));

        File file = dataFile();
        // The waste item clears the app's data directory at once.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.waste));
        assertFalse(file.exists());

        // The country item finishes the activity and restarts it with the same main_link.
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.country));
        assertTrue(main.isFinishing());
        assertEquals(host + "/ulke.json", shadowOf(main).getNextStartedActivity().getStringExtra("main_link"));
    }

    @Test
    public void settingsPickMXPromptAndClearTheCacheOnce() throws Exception {
        MainActivity main = openLoaded();
        // Storing PREF_PLAYER 2 is picked up by a listener on the default preferences, and idling
        // the main looper lets that listener show the MX prompt.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_PLAYER", "2").apply();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog mx = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.mxmessage), Screens.dialogText(android.R.id.message));
        // Declining the MX prompt opens the settings dialog, which the test then finds by its Pref
        // fragment tag.
        Screens.click(mx.getButton(DialogInterface.BUTTON_NEGATIVE));
        main.getFragmentManager().executePendingTransactions();
        assertNotNull(main.getFragmentManager().findFragmentByTag("Pref"));

        File file = dataFile();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button sets PREF_CACHE, and the data file is gone right after. Reading with
        // a default of true and getting false shows the flag was written back as false.
        Screens.click(settings.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertFalse(file.exists());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("PREF_CACHE", true));

        File later = dataFile();
        // Picking player 1 clears nothing: the file made after the clear is still there, so one
        // request clears the cache only once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_PLAYER", "1").apply();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(later.exists());
    }
}
