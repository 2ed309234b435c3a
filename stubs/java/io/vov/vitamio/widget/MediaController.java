// Stand-in for the Vitamio media library (io.vov.vitamio), written for this app: Android's own
// MediaController under the Vitamio name.
package io.vov.vitamio.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {

    public MediaController(Context context) {
        super(context);
    }
}
