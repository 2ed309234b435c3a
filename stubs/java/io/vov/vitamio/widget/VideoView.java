// Stand-in for the Vitamio media library (io.vov.vitamio), written for this app: Android's
// VideoView with overloads that take Vitamio listeners and pass them Vitamio MediaPlayer wrappers.
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {

    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(mp -> {
            MediaPlayer player = new MediaPlayer(mp);
            MediaPlayer.OnBufferingUpdateListener buffering = bufferingUpdateListener;
            if (buffering != null) {
                mp.setOnBufferingUpdateListener((p, percent) -> buffering.onBufferingUpdate(player, percent));
            }
            if (listener != null) {
                listener.onPrepared(player);
            }
        });
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(new MediaPlayer(mp)));
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        super.setOnErrorListener(listener == null ? null
                : (mp, what, extra) -> listener.onError(new MediaPlayer(mp), what, extra));
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        super.setOnInfoListener(listener == null ? null
                : (mp, what, extra) -> listener.onInfo(new MediaPlayer(mp), what, extra));
    }

    /**
     * Only stores the listener, which is attached inside the prepared callback, so updates arrive
     * only after setOnPreparedListener has been called and the video prepared; Vitamio's VideoView
     * needs neither.
     */
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        this.bufferingUpdateListener = listener;
    }
}
