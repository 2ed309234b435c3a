// Stand-in for the GDPR dialog library (com.michaelflisar.gdprdialog), written for this app:
// the possible consent answers.
package com.michaelflisar.gdprdialog;

public enum GDPRConsentState {
    UNKNOWN,
    NO_CONSENT,
    NON_PERSONAL_CONSENT_ONLY,
    PERSONAL_CONSENT
}
