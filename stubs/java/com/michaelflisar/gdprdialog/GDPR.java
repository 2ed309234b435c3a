// Stand-in for the GDPR dialog library (com.michaelflisar.gdprdialog), written for this app:
// stores the user's consent choice in SharedPreferences and asks for it with a plain AlertDialog.
package com.michaelflisar.gdprdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.michaelflisar.gdprdialog.helper.GDPRPreperationData;

public class GDPR {

    public interface IGDPRCallback {
        void onConsentInfoUpdate(GDPRConsentState consentState, boolean isNewState);

        void onConsentNeedsToBeRequested(GDPRPreperationData data);
    }

    private static final String PREFS_NAME = "gdpr_consent";
    private static final String KEY_STATE = "consent_state";
    private static final GDPR INSTANCE = new GDPR();

    private Context context;

    private GDPR() {
    }

    public static GDPR getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    /**
     * Answers at once from the stored choice alone and only passes the setup's location on. The
     * library runs its own location check before deciding.
     */
    public void checkIfNeedsToBeShown(Activity activity, GDPRSetup setup) {
        GDPRConsentState state = getConsentState();
        if (state != GDPRConsentState.UNKNOWN) {
            ((IGDPRCallback) activity).onConsentInfoUpdate(state, false);
        } else {
            ((IGDPRCallback) activity).onConsentNeedsToBeRequested(new GDPRPreperationData(setup.location));
        }
    }

    /**
     * The location argument is ignored, and the question is asked in a plain AlertDialog rather
     * than the library's own consent dialog.
     */
    public void showDialog(Activity activity, GDPRSetup setup, GDPRLocationCheck location) {
        StringBuilder message = new StringBuilder();
        if (setup.customTexts.question != null) {
            message.append(setup.customTexts.question).append("\n\n");
        }
        message.append("Ad networks: ").append(TextUtils.join(", ", setup.networks));
        if (setup.explicitAgeConfirmation) {
            message.append("\n\nBy agreeing you confirm that you are 16 years of age or older.");
        }
        if (setup.privacyPolicy != null) {
            message.append("\n\nPrivacy policy: ").append(setup.privacyPolicy);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, setup.customDialogTheme)
                .setTitle(setup.customTexts.title)
                .setMessage(message)
                .setCancelable(!setup.forceSelection)
                .setPositiveButton("Agree", (dialog, which) -> select(activity, GDPRConsentState.PERSONAL_CONSENT))
                .setNeutralButton("Non-personalised ads", (dialog, which) -> select(activity, GDPRConsentState.NON_PERSONAL_CONSENT_ONLY));
        if (setup.allowNoConsent) {
            builder.setNegativeButton("No consent", (dialog, which) -> select(activity, GDPRConsentState.NO_CONSENT));
        }
        builder.show();
    }

    public boolean canCollectPersonalInformation() {
        return getConsentState() == GDPRConsentState.PERSONAL_CONSENT;
    }

    private void select(Activity activity, GDPRConsentState state) {
        prefs().edit().putString(KEY_STATE, state.name()).apply();
        ((IGDPRCallback) activity).onConsentInfoUpdate(state, true);
    }

    private GDPRConsentState getConsentState() {
        String name = prefs().getString(KEY_STATE, null);
        return name == null ? GDPRConsentState.UNKNOWN : GDPRConsentState.valueOf(name);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
