/*
 * Tests the channel list screens: rows and title, where taps go, long-press to favourites, retries
 * on a failed load and the rewarded offer. open() builds Kanallar or its subclass against a
 * backend path with category extras and an ad_id. Tests wait on the adapter's row count or the
 * backend's hit counts, since the channel feed loads over the network.
 */
package com.rennomex.Primaveraa.oynat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.Screens;
import com.rennomex.Primaveraa.adapter.Ex_Adapter;
import com.rennomex.Primaveraa.ui.Db;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KanallarTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private String host;

    @Before
    public void setUp() throws Exception {
        host = Backend.start();
    }

    private Kanallar open(Class<? extends Kanallar> screen, String path, String adId) {
        Intent intent = new Intent(context, screen).putExtra("kategory", "Sports").putExtra("cat_id", "5")
                .putExtra("cat_url", host + path).putExtra("ulke", "Spain").putExtra("ad_id", adId);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void channelListShowsItsChannelsAndRoutesTapsAsFavouritesDo() {
        Kanallar kanallar = open(Kanallar.class, "/kanal.json", "bos");
        // The action bar title comes from the kategory extra.
        Backend.idleUntil(() -> Screens.rows(kanallar) == 9);
        assertEquals("Sports", kanallar.getSupportActionBar().getTitle());
        assertEquals("Direct One", Screens.rowText(kanallar, 0, R.id.baslik));

        // Row 0 plays directly in Vitam, with the URL and user agent served for it.
        Intent direct = Screens.tap(kanallar, 0);
        assertEquals(Vitam.class.getName(), direct.getComponent().getClassName());
        assertEquals(host + "/live/one.m3u8", direct.getStringExtra("ServerUrl"));
        assertEquals("PrimaveraTest/1.0", direct.getStringExtra("UserAgent"));
        // Row 2 goes to Vitam2 and is given RegexContains "hd".
        Intent espana = Screens.tap(kanallar, 2);
        assertEquals(Vitam2.class.getName(), espana.getComponent().getClassName());
        assertEquals("hd", espana.getStringExtra("RegexContains"));

        // KanallarEspana loads a different feed; open() takes any Kanallar subclass.
        Kanallar espanaList = open(KanallarEspana.class, "/kanal_espana.json", "bos");
        Backend.idleUntil(() -> Screens.rows(espanaList) == 2);
        assertEquals("Espana Uno", Screens.rowText(espanaList, 0, R.id.baslik));

        // A separate Ex_Adapter over the screen's titleList has to show each channel's KanalAdi in
        // its baslik view.
        View row = new Ex_Adapter(espanaList.titleList).getView(1, null, Screens.list(espanaList));
        assertEquals(espanaList.titleList.get(1).getKanalAdi(), ((TextView) row.findViewById(R.id.baslik)).getText());
    }

    @Test
    public void aLongPressStoresTheChannelThatFavorimThenLists() {
        Kanallar kanallar = open(Kanallar.class, "/kanal.json", "bos");
        Backend.idleUntil(() -> Screens.rows(kanallar) == 9);
        ListView list = Screens.list(kanallar);
        // Calls the long-click listener on row 1 directly; the channel is stored with the KanalNo
        // the feed served, 102.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(kanallar.getString(R.string.chnadd), ShadowToast.getTextOfLatestToast());
        assertEquals(102, new Db(context).getAllDatam().get(0).getKanalNo());

        Intent intent = new Intent(context, Favorim.class).putExtra("ad_id", "bos");
        Favorim favorim = Robolectric.buildActivity(Favorim.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A new Favorim lists the stored channel under its name.
        assertEquals("Scraped Two", Screens.rowText(favorim, 0, R.id.baslik));
    }

    @Test
    public void aFailedLoadRetriesTwiceAndAListWithoutChannelsStaysEmpty() {
        open(Kanallar.class, "/missing-channels.json", "bos");
        // Three requests are the first load plus two retries; settle then makes sure no fourth one
        // follows.
        Backend.idleUntil(() -> Backend.hits("/missing-channels.json") >= 3);
        Screens.settle();
        assertEquals(3, Backend.hits("/missing-channels.json"));

        // The count is taken before opening so that only this screen's request is counted.
        int before = Backend.hits("/gunluk.json");
        Kanallar empty = open(Kanallar.class, "/gunluk.json", "bos");
        // Waits for the single request and for the refresh spinner to stop before checking that no
        // rows were added.
        Backend.idleUntil(() -> Backend.hits("/gunluk.json") == before + 1 && !empty.swipeRefreshLayout.isRefreshing());
        assertEquals(0, Screens.rows(empty));
    }

    @Test
    public void theRewardedOfferShowsWhenTheNetworkIsAdmob() {
        Kanallar kanallar = open(Kanallar.class, "/kanal.json", "admob");
        // With ad_id "admob" the reward_bas dialog is showing as soon as setup returns.
        assertEquals(kanallar.getString(R.string.reward_bas), Screens.dialogText(android.R.id.message));

        // Clears the earlier dialog so the null check sees only the second screen.
        ShadowDialog.reset();
        open(Kanallar.class, "/kanal.json", "bos");
        assertNull(Screens.dialogText(android.R.id.message));
    }
}
