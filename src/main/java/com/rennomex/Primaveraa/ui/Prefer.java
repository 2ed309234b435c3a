package com.rennomex.Primaveraa.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.rennomex.Primaveraa.R;

/**
 * Settings: the player (PREF_PLAYER, the index into R.array.player stored as a string) and
 * clearing the cache (PREF_CACHE). Both go to the default preferences, whose listeners act on them.
 */
public class Prefer extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int player = Integer.parseInt(prefs.getString("PREF_PLAYER", "0"));
        return new AlertDialog.Builder(getActivity(), R.style.MyDialogTheme)
                .setTitle(R.string.player)
                .setSingleChoiceItems(R.array.player, player, (dialog, which) -> {
                    prefs.edit().putString("PREF_PLAYER", String.valueOf(which)).apply();
                    dialog.dismiss();
                })
                .setNeutralButton(R.string.waste, (dialog, which) -> prefs.edit().putBoolean("PREF_CACHE", true).apply())
                .setNegativeButton(R.string.text_cancel_caps, null)
                .create();
    }
}
