// Stand-in for the GDPR dialog library (com.michaelflisar.gdprdialog), written for this app:
// the settings GDPR uses to build the consent dialog. Bottom sheet, short question and explicit
// non-personalised confirmation are accepted and have no visible effect.
package com.michaelflisar.gdprdialog;

public class GDPRSetup {

    final String[] networks;
    String privacyPolicy;
    boolean allowNoConsent;
    boolean explicitAgeConfirmation;
    GDPRLocationCheck location = GDPRLocationCheck.DEFAULT;
    boolean forceSelection;
    int customDialogTheme;
    GDPRCustomTexts customTexts = new GDPRCustomTexts();

    public GDPRSetup(String... networks) {
        this.networks = networks;
    }

    public GDPRSetup withPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
        return this;
    }

    public GDPRSetup withAllowNoConsent(boolean allowNoConsent) {
        this.allowNoConsent = allowNoConsent;
        return this;
    }

    /**
     * The argument is ignored in this stub, unlike the library's GDPRSetup, which keeps the
     * setting for its dialog.
     */
    public GDPRSetup withExplicitNonPersonalisedConfirmation(boolean explicit) {
        return this;
    }

    public GDPRSetup withExplicitAgeConfirmation(boolean explicitAgeConfirmation) {
        this.explicitAgeConfirmation = explicitAgeConfirmation;
        return this;
    }

    public GDPRSetup withCheckRequestLocation(GDPRLocationCheck location) {
        this.location = location;
        return this;
    }

    /**
     * This argument is ignored too, and so is the short-question flag below.
     */
    public GDPRSetup withBottomSheet(boolean bottomSheet) {
        return this;
    }

    public GDPRSetup withForceSelection(boolean forceSelection) {
        this.forceSelection = forceSelection;
        return this;
    }

    public GDPRSetup withCustomDialogTheme(int styleRes) {
        this.customDialogTheme = styleRes;
        return this;
    }

    public GDPRSetup withCustomTexts(GDPRCustomTexts customTexts) {
        this.customTexts = customTexts;
        return this;
    }

    public GDPRSetup withShortQuestion(boolean shortQuestion) {
        return this;
    }
}
