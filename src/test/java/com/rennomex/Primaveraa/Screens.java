package com.rennomex.Primaveraa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;

import backend.Backend;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the tests do on a screen as a person would: tap a row, read the dialog on top.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Clicks the view and runs what the click posts, as dialog buttons do.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static ListView list(Activity activity) {
        return activity.findViewById(R.id.listView);
    }

    /**
     * The rows the list's adapter holds now; the ListView's own count waits for a notify.
     */
    public static int rows(Activity activity) {
        return list(activity).getAdapter().getCount();
    }

    /**
     * Taps the row at position and returns the activity that the tap started, if any.
     */
    public static Intent tap(Activity activity, int position) {
        ListView list = list(activity);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The text of the view with the id in the dialog on top, or null when no dialog shows.
     */
    public static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView view = dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * The live network threads of all request queues; each queue runs four.
     */
    public static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof NetworkDispatcher && t.isAlive()).count();
    }

    /**
     * Runs the main looper for half a second, so that requests a screen would still send go out.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        Backend.idleUntil(() -> System.currentTimeMillis() > end);
    }

    public static String rowText(Activity activity, int position, int id) {
        ListView list = list(activity);
        TextView view = list.getAdapter().getView(position, null, list).findViewById(id);
        return view.getText().toString();
    }
}
