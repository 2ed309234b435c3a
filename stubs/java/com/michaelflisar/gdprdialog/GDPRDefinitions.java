// Stand-in for the GDPR dialog library (com.michaelflisar.gdprdialog), written for this app:
// readable ad network names listed in the consent dialog.
package com.michaelflisar.gdprdialog;

public final class GDPRDefinitions {

    public static final String ADMOB = "AdMob";
    public static final String ADCOLONY = "AdColony";
    public static final String APPLOVIN = "AppLovin";
    public static final String IRONSOURCE = "ironSource";
    public static final String INMOBI = "InMobi";
    public static final String FLURRY_ADS = "Flurry";
    public static final String MOPUB = "MoPub";
    public static final String UNITY = "Unity Ads";

    private GDPRDefinitions() {
    }
}
