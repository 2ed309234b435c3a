/*
 * Robolectric tests that MX hands a stream URL to an outside video viewer and then finishes. The
 * viewer it targets depends on the playseci and cat_id extras and on which of two viewer packages
 * the package manager reports as installed.
 */
package com.rennomex.Primaveraa.oynat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MXTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Launches MX with a fixed ad id and stream URL plus the given choice and category, then
     * checks the outcome every case shares: the activity finishes after starting an ACTION_VIEW
     * intent for that URL. That intent is returned for the case-specific checks.
     */
    private Intent handOff(String playseci, String catId) {
        Intent intent = new Intent(context, MX.class).putExtra("ad_id", "admob").putExtra("cat_url", "http://tv/a.m3u8")
                .putExtra("playseci", playseci).putExtra("cat_id", catId);
        MX mx = Robolectric.buildActivity(MX.class, intent).setup().get();
        assertTrue(mx.isFinishing());
        Intent view = shadowOf(mx).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://tv/a.m3u8", view.getDataString());
        return view;
    }

    /**
     * Registers a bare package with Robolectric's package manager so that MX finds it installed;
     * it stays installed for the rest of the test method.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    @Test
    public void eachChoiceStartsTheRightViewer() {
        Intent generic = handOff("3", "111");
        assertEquals("video/*", generic.getType());
        assertNull(generic.getPackage());

        Intent noMx = handOff("2", "111");
        assertEquals("video/*", noMx.getType());
        assertNull(noMx.getPackage());
        assertNull(handOff("2", "999").getType());

        // With only the pro package present, choice 2 targets it. After the ad package is added,
        // category 999 targets the ad package and still sets no type.
        install("com.mxtech.videoplayer.pro");
        assertEquals("com.mxtech.videoplayer.pro", handOff("2", "111").getPackage());
        install("com.mxtech.videoplayer.ad");
        Intent mxData = handOff("2", "999");
        assertEquals("com.mxtech.videoplayer.ad", mxData.getPackage());
        assertNull(mxData.getType());
        assertNull(handOff("3", "111").getPackage());
    }
}
