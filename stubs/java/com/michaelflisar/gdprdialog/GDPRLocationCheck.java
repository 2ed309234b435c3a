// Stand-in for the GDPR dialog library (com.michaelflisar.gdprdialog), written for this app:
// how the user's location is checked; only the default is used.
package com.michaelflisar.gdprdialog;

public enum GDPRLocationCheck {
    DEFAULT
}
