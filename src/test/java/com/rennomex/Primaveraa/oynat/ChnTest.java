/*
 * Tests how Chn and its player screens choose a stream and where they hand off. play() builds an
 * intent with every extra these screens read, putting the backend host in place of @HOST@.
 * direct() also stores PREF_PLAYER and plays two direct m3u8 servers. playing() reads the URI the
 * VideoView was given, message() returns the error text only while it is visible, and
 * failPlayback() fires the view's error listener as a failed stream would. Servers are
 * comma-separated and tried in order; each has its own pattern, prefix and referer at the same
 * position.
 */
package com.rennomex.Primaveraa.oynat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.rennomex.Primaveraa.R;
import com.rennomex.Primaveraa.Screens;

import backend.Backend;

import io.vov.vitamio.widget.VideoView;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChnTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private String host;

    @Before
    public void setUp() throws Exception {
        host = Backend.start();
    }

    private <T extends Chn> T play(Class<T> screen, String type, String servers, String pattern, String statics,
                                   String headers, String agent, String regex) {
        // ServerUrl, PatternText, StaticText and Headers are comma lists matched by position: the
        // second server uses the second pattern, prefix and Headers entry, and each Headers entry
        // ends up as that server's Referer.
        Intent intent = new Intent(context, screen).putExtra("ad_id", "bos").putExtra("id", "9")
                .putExtra("KanalAdi", "Test").putExtra("ServerUrl", servers.replace("@HOST@", host))
                .putExtra("PatternText", pattern).putExtra("StaticText", statics.replace("@HOST@", host))
                .putExtra("Headers", headers.replace("@HOST@", host)).putExtra("UserAgent", agent)
                .putExtra("PlayerType", type).putExtra("Main_url", "favori").putExtra("RegexContains", regex);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private Chn direct(String player, String type) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_PLAYER", player).apply();
        // One blank pattern per server, so both servers play as given and are not scraped.
        return play(Chn.class, type, "@HOST@/live/a.m3u8,@HOST@/live/b.m3u8", " , ", "", "", "Agent", "");
    }

    /** The stream the video view was given, with or without headers. */
    private static String playing(Activity activity) {
        VideoView view = activity.findViewById(R.id.surface_view);
        // The private mUri field is read first and the URI the shadow recorded is the fallback, so
        // the stream is found whichever way the screen set it.
        Object uri = ReflectionHelpers.getField(view, "mUri");
        return uri != null ? uri.toString() : shadowOf(view).getVideoURIString();
    }

    private static String message(Activity activity) {
        TextView empty = activity.findViewById(R.id.empty);
        // Null while the error view is hidden, which lets idleUntil wait for it to become
        // non-null.
        return empty.getVisibility() == View.VISIBLE ? empty.getText().toString() : null;
    }

    private static void failPlayback(Activity activity) {
        VideoView view = activity.findViewById(R.id.surface_view);
        shadowOf(view).getOnErrorListener().onError(null, 1, 0);
    }

    @Test
    public void aTappedChannelPlaysDirectlyOrFromItsPageWithItsHeaders() {
        Kanallar kanallar = Robolectric.buildActivity(Kanallar.class, new Intent(context, Kanallar.class)
                .putExtra("kategory", "Sports").putExtra("cat_id", "5").putExtra("cat_url", host + "/kanal.json")
                .putExtra("ulke", "Spain").putExtra("ad_id", "bos")).setup().get();
        // Nine channels are served by kanal.json.
        Backend.idleUntil(() -> Screens.rows(kanallar) == 9);

        Intent direct = Screens.tap(kanallar, 0);
        Activity player = Robolectric.buildActivity(Vitam.class, direct).setup().get();
        assertEquals(host + "/live/one.m3u8", playing(player));
        VideoView view = player.findViewById(R.id.surface_view);
        Map<String, String> headers = ReflectionHelpers.getField(view, "mHeaders");
        // The header map holds only a lowercase user-agent key carrying the channel's agent.
        assertEquals(Collections.singletonMap("user-agent", "PrimaveraTest/1.0"), headers);
        // The load indicator stays shown while the stream starts.
        assertTrue(player.findViewById(R.id.load).isShown());

        Intent scraped = Screens.tap(kanallar, 1);
        Activity page = Robolectric.buildActivity(Vitam.class, scraped).setup().get();
        // Row 1 is a page: the screen fetches /pages/two.html and plays the stream it finds there.
        Backend.idleUntil(() -> (host + "/live/two.m3u8").equals(playing(page)));
        // The page request carries the channel's agent and a Referer of /pages/web.html.
        assertEquals("PrimaveraTest/1.0", Backend.lastHeaders("/pages/two.html").getFirst("User-Agent"));
        assertEquals(host + "/pages/web.html", Backend.lastHeaders("/pages/two.html").getFirst("Referer"));
    }

    @Test
    public void aFailingServerMovesToTheNextWithItsOwnPatternPrefixAndReferer() {
        // missing.html fails, so three.html is scraped with the second pattern and its match is
        // prefixed with the second /live/ entry, which gives three-low.
        Chn chn = play(Chn.class, "espana2", "@HOST@/pages/missing.html,@HOST@/pages/three.html",
                "source: '([^']+)',source: '([^']+)'", "@HOST@/live/,@HOST@/live/", "@HOST@/a,@HOST@/b", "", "");
        Backend.idleUntil(() -> (host + "/live/three-low.m3u8").equals(playing(chn)));
        assertEquals(host + "/a", Backend.lastHeaders("/pages/missing.html").getFirst("Referer"));
        assertEquals(host + "/b", Backend.lastHeaders("/pages/three.html").getFirst("Referer"));

        Chn played = direct("0", "m3u8");
        assertEquals(host + "/live/a.m3u8", playing(played));
        failPlayback(played);
        // Each playback error moves to the next server; after the second one fails no server is
        // left and the error text shows.
        assertEquals(host + "/live/b.m3u8", playing(played));
        failPlayback(played);
        assertEquals("Unable to play this channel.", message(played));
    }

    @Test
    public void afterTheLastServerTheErrorTextShows() {
        // A single server whose page cannot be loaded.
        Chn unreachable = play(Chn.class, "m3u8", "@HOST@/pages/missing.html", "x(y)", "", "", "", "");
        Backend.idleUntil(() -> message(unreachable) != null);
        assertEquals("Unable to play this channel.", message(unreachable));
        // The video view is hidden while the error text shows.
        assertFalse(unreachable.findViewById(R.id.surface_view).isShown());

        // The page loads but the pattern matches nothing, which also ends in the error text.
        Chn noMatch = play(Chn.class, "m3u8", "@HOST@/pages/site.html", "nothing-here-(x)", "", "", "", "");
        Backend.idleUntil(() -> message(noMatch) != null);
    }

    @Test
    public void eachPreferenceAndPlayerTypeHandsOffAsChnSays() {
        // Each row holds PREF_PLAYER, PlayerType, the activity expected to start, and the cat_id
        // expected for MX hand-offs; rows with null forward the whole ServerUrl list instead.
        Object[][] handOffs = {
                {"1", "exoplayer", Vitam.class, null}, {"1", "m3u8", OnePlayer.class, null},
                {"0", "vitamio", OnePlayer.class, null}, {"2", "mxplayerplus", MX.class, "999"},
                {"2", "m3u8", MX.class, "111"}, {"3", "m3u8", MX.class, "111"},
        };
        for (Object[] handOff : handOffs) {
            Chn chn = direct((String) handOff[0], (String) handOff[1]);
            Intent next = shadowOf(chn).getNextStartedActivity();
            assertEquals(((Class<?>) handOff[2]).getName(), next.getComponent().getClassName());
            // Chn finishes itself after each hand-off.
            assertTrue(chn.isFinishing());
            if (handOff[3] != null) {
                // MX gets only the first server as cat_url and the preference as playseci.
                assertEquals(handOff[3], next.getStringExtra("cat_id"));
                assertEquals(handOff[0], next.getStringExtra("playseci"));
                assertEquals(host + "/live/a.m3u8", next.getStringExtra("cat_url"));
            } else {
                assertEquals(host + "/live/a.m3u8,@HOST@/live/b.m3u8".replace("@HOST@", host), next.getStringExtra("ServerUrl"));
            }
        }
        // These combinations start nothing and play the first server in Chn itself.
        String[][] inPlace = {{"2", "mxplayer"}, {"3", "vitamioplayer"}, {"0", "m3u8"}};
        for (String[] played : inPlace) {
            Chn chn = direct(played[0], played[1]);
            assertNull(shadowOf(chn).getNextStartedActivity());
            assertEquals(host + "/live/a.m3u8", playing(chn));
        }
    }

    @Test
    public void inAppPlayersPlayInPlaceAndVitam2PicksTheMatchHoldingRegexContains() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_PLAYER", "1").apply();
        // Vitam with exoplayer and PREF_PLAYER 1 plays in place and starts no other screen.
        Vitam vitam = play(Vitam.class, "exoplayer", "@HOST@/live/a.m3u8", "", "", "", "Agent", "");
        assertNull(shadowOf(vitam).getNextStartedActivity());
        assertEquals(host + "/live/a.m3u8", playing(vitam));

        // RegexContains "hd" makes Vitam2 play the match containing it, three-hd; with an empty
        // value it plays three-low, the same stream Chn chose from this page.
        String[][] picks = {{"hd", "three-hd"}, {"", "three-low"}};
        for (String[] pick : picks) {
            Vitam2 vitam2 = play(Vitam2.class, "espana2", "@HOST@/pages/three.html", "source: '([^']+)'", "@HOST@/live/", "", "", pick[0]);
            Backend.idleUntil(() -> (host + "/live/" + pick[1] + ".m3u8").equals(playing(vitam2)));
        }
    }
}
