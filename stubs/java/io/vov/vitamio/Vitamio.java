// Stand-in for the Vitamio media library (io.vov.vitamio), written for this app: playback uses
// Android's own player, so there is no native library to unpack and it is always ready.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    private Vitamio() {
    }

    public static boolean isInitialized(Context context) {
        return true;
    }
}
