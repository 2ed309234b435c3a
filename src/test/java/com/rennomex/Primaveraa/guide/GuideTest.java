/*
 * Follows each guide screen that Kategori opens from a category feed and checks the rows each one
 * loads. The test waits for ten category rows, taps four of them, builds whichever activity the
 * tap started, waits for its served rows and compares the first row's text. It then taps the first
 * row of the BulgActivity screen and checks that Webplayer is opened with the page URL and ad_id.
 */
package com.rennomex.Primaveraa.guide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.rennomex.Primaveraa.Kategori;
import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.Screens;
import com.rennomex.Primaveraa.oynat.Webplayer;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void eachGuideFromACategoryShowsItsServedRows() throws Exception {
        String host = Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Kategori.class)
                .putExtra("ad_id", "bos").putExtra("ulke", "Spain").putExtra("ulke_url", host + "/kategory.json");
        Kategori kategori = Robolectric.buildActivity(Kategori.class, intent).setup().get();
        Backend.idleUntil(() -> Screens.rows(kategori) == 10);

        // Each entry holds the tapped position in Kategori, the row count the guide screen should
        // reach, the id of the text view in that screen's row layout, and the first row's expected
        // text.
        Object[][] guides = {{3, 2, R.id.name, "News 24"}, {4, 2, R.id.title, "Morning Show"},
                {5, 1, R.id.baslik, "Today's matches"}, {6, 1, R.id.title, "Night News"}};
        Activity bulg = null;
        for (Object[] guide : guides) {
            Intent open = Screens.tap(kategori, (Integer) guide[0]);
            // The class comes from the tap's component name, so the test builds whatever screen
            // Kategori chose.
            Activity screen = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName())
                    .asSubclass(Activity.class), open).setup().get();
            Backend.idleUntil(() -> Screens.rows(screen) == (Integer) guide[1]);
            assertEquals(guide[3], Screens.rowText(screen, 0, (Integer) guide[2]));
            // Keeps the BulgActivity screen for the final tap; if none of the guides is one, bulg
            // stays null and the tap below fails.
            bulg = screen instanceof BulgActivity ? screen : bulg;
        }

        Intent page = Screens.tap(bulg, 0);
        assertEquals(Webplayer.class.getName(), page.getComponent().getClassName());
        assertEquals(host + "/pages/web.html", page.getStringExtra("url"));
        assertEquals("bos", page.getStringExtra("ad_id"));
    }
}
