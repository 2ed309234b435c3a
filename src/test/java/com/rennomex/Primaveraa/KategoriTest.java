/*
 * Robolectric tests for the Kategori screen against a local test backend started for each test.
 * Each test builds Kategori with country extras pointing at the backend's kategory.json and waits
 * for ten rows. The tests use Screens.tap, which returns the intent a tapped row starts or null
 * when none is started. Together they check routing by row position, the drawer items, a sub-list
 * opened in place with back navigation, and how often a failed load is tried.
 */
package com.rennomex.Primaveraa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.material.navigation.NavigationView;
import com.rennomex.Primaveraa.guide.BulgActivity;
import com.rennomex.Primaveraa.guide.Epg;
import com.rennomex.Primaveraa.guide.RusActivity;
import com.rennomex.Primaveraa.guide.TrDaily;
import com.rennomex.Primaveraa.oynat.Kanallar;
import com.rennomex.Primaveraa.oynat.KanallarEspana;
import com.rennomex.Primaveraa.oynat.Webplayer;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KategoriTest {

    private String host;
    private Kategori kategori;

    @Before
    public void setUp() throws Exception {
        // Backend.start returns the base address that every served URL below is built from.
        host = Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Kategori.class)
                .putExtra("ad_id", "mix").putExtra("ulke", "Spain").putExtra("ulke_id", "1")
                .putExtra("ulke_url", host + "/kategory.json");
        kategori = Robolectric.buildActivity(Kategori.class, intent).setup().get();
        // The ten rows are the categories of kategory.json, and the tests refer to them by their
        // position in that order.
        Backend.idleUntil(() -> Screens.rows(kategori) == 10);
    }

    /**
     * Checks that the tap started the expected screen and passed ad_id along, which every screen
     * opened from here receives.
     */
    private Intent open(int position, Class<?> screen) {
        Intent intent = Screens.tap(kategori, position);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals("mix", intent.getStringExtra("ad_id"));
        return intent;
    }

    @Test
    public void eachCategoryIdRoutesToItsScreen() {
        Intent channels = open(0, Kanallar.class);
        assertEquals("Sports", channels.getStringExtra("kategory"));
        assertEquals("5", channels.getStringExtra("cat_id"));
        assertEquals(host + "/kanal.json", channels.getStringExtra("cat_url"));
        assertEquals("Spain", channels.getStringExtra("ulke"));
        assertEquals(host + "/kanal_espana.json", open(1, KanallarEspana.class).getStringExtra("cat_url"));
        open(3, Epg.class);
        open(4, TrDaily.class);
        assertEquals(host + "/gunluk.json", open(5, BulgActivity.class).getStringExtra("url"));
        assertEquals(host + "/program.json", open(6, RusActivity.class).getStringExtra("url"));
        // Row 7 starts nothing: with no favourites stored, a dialog reports that the list is
        // empty.
        assertNull(Screens.tap(kategori, 7));
        assertEquals("Favorite List Empty. Please add channel.", Screens.dialogText(android.R.id.message));
        assertEquals(host + "/pages/web.html", open(8, Webplayer.class).getStringExtra("url"));
        // Row 9 leaves the app with an ACTION_VIEW intent that carries the page address as its
        // data.
        Intent site = Screens.tap(kategori, 9);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(host + "/pages/site.html", site.getDataString());
    }

    @Test
    public void drawerOpensTheTermsAndRestartsTheList() {
        NavigationView nav = kategori.findViewById(R.id.nav_view);
        kategori.onNavigationItemSelected(nav.getMenu().findItem(R.id.terms));
        assertEquals(kategori.getString(R.string.info_link), shadowOf(kategori).getNextStartedActivity().getStringExtra("url"));
        // The country item finishes Kategori and starts it again with the same ulke_url, reloading
        // the category list.
        kategori.onNavigationItemSelected(nav.getMenu().findItem(R.id.country));
        assertTrue(kategori.isFinishing());
        assertEquals(host + "/kategory.json", shadowOf(kategori).getNextStartedActivity().getStringExtra("ulke_url"));
    }

    @Test
    public void aSubListOpensInPlaceAndBackReturnsToTheCategories() {
        // Row 2 opens a sub-list inside this same activity, so no intent is started and the list
        // then shows its single row.
        assertNull(Screens.tap(kategori, 2));
        Backend.idleUntil(() -> Screens.rows(kategori) == 1);
        assertEquals("Madrid", Screens.rowText(kategori, 0, R.id.baslik));
        // The thread count before and after the refresh is equal, which shows the refresh reused
        // the existing Volley queue.
        long threads = Screens.volleyThreads();
        kategori.onRefresh();
        // Waiting for a second hit on the sub-list's file shows that the refresh reloaded the
        // sub-list rather than the categories.
        Backend.idleUntil(() -> Backend.hits("/kategory_alt.json") >= 2 && Screens.rows(kategori) == 1);
        assertEquals(threads, Screens.volleyThreads());

        // The first back press returns from the sub-list to the ten categories; only the second
        // one finishes the activity.
        kategori.onBackPressed();
        assertFalse(kategori.isFinishing());
        Backend.idleUntil(() -> Screens.rows(kategori) == 10);
        kategori.onBackPressed();
        assertTrue(kategori.isFinishing());
    }

    @Test
    public void aFailedLoadIsTriedThreeTimesInAll() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Kategori.class)
                .putExtra("ad_id", "bos").putExtra("ulke_url", host + "/missing-categories.json");
        Robolectric.buildActivity(Kategori.class, intent).setup();
        Backend.idleUntil(() -> Backend.hits("/missing-categories.json") >= 3);
        // Settling gives any further retry time to happen, so exactly three hits means one first
        // try plus two retries.
        Screens.settle();
        assertEquals(3, Backend.hits("/missing-categories.json"));
    }
}
