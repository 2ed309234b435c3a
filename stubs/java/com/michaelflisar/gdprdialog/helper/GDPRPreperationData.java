// Stand-in for the GDPR dialog library (com.michaelflisar.gdprdialog), written for this app:
// data handed to the app when consent must be requested.
package com.michaelflisar.gdprdialog.helper;

import com.michaelflisar.gdprdialog.GDPRLocationCheck;

public class GDPRPreperationData {

    private final GDPRLocationCheck location;

    public GDPRPreperationData(GDPRLocationCheck location) {
        this.location = location;
    }

    public GDPRLocationCheck getLocation() {
        return location;
    }
}
