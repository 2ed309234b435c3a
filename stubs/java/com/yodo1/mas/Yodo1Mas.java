// Stand-in for the Yodo1 MAS ad SDK (com.yodo1.mas), written for this app: no ad services are
// included, so init succeeds at once, no ad is ever loaded and show calls report an ad error.
// The privacy flags are kept and read back.
package com.yodo1.mas;

import android.app.Activity;

import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;

public class Yodo1Mas {

    public interface InitListener {
        void onMasInitSuccessful();

        void onMasInitFailed(Yodo1MasError error);
    }

    public interface InterstitialListener {
        default void onAdOpened(Yodo1MasAdEvent event) {
        }

        default void onAdClosed(Yodo1MasAdEvent event) {
        }

        default void onAdError(Yodo1MasAdEvent event, Yodo1MasError error) {
        }
    }

    public interface RewardListener {
        default void onAdOpened(Yodo1MasAdEvent event) {
        }

        default void onAdClosed(Yodo1MasAdEvent event) {
        }

        default void onAdError(Yodo1MasAdEvent event, Yodo1MasError error) {
        }

        void onAdvertRewardEarned(Yodo1MasAdEvent event);
    }

    private static final Yodo1Mas INSTANCE = new Yodo1Mas();

    private boolean coppa;
    private boolean ccpa;
    private boolean gdpr;
    private InterstitialListener interstitialListener;
    private RewardListener rewardListener;

    private Yodo1Mas() {
    }

    public static Yodo1Mas getInstance() {
        return INSTANCE;
    }

    /**
     * The listener is called synchronously, before init returns, while the real SDK reports the
     * result later, once its own setup has finished.
     */
    public void init(Activity activity, String appKey, InitListener listener) {
        if (listener != null) {
            listener.onMasInitSuccessful();
        }
    }

    /**
     * Without a listener this does nothing at all.
     */
    public void init(Activity activity, String appKey) {
    }

    public void setCOPPA(boolean coppa) {
        this.coppa = coppa;
    }

    public boolean isCOPPAAgeRestricted() {
        return coppa;
    }

    public void setCCPA(boolean ccpa) {
        this.ccpa = ccpa;
    }

    public boolean isCCPADoNotSell() {
        return ccpa;
    }

    public void setGDPR(boolean gdpr) {
        this.gdpr = gdpr;
    }

    public boolean isGDPRUserConsent() {
        return gdpr;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.interstitialListener = listener;
    }

    public boolean isInterstitialAdLoaded() {
        return false;
    }

    /**
     * The error reaches the listener during this call; onAdOpened and onAdClosed never fire.
     */
    public void showInterstitialAd(Activity activity) {
        if (interstitialListener != null) {
            interstitialListener.onAdError(new Yodo1MasAdEvent(), new Yodo1MasError());
        }
    }

    public void setRewardListener(RewardListener listener) {
        this.rewardListener = listener;
    }

    public boolean isRewardedAdLoaded() {
        return false;
    }

    public void showRewardedAd(Activity activity) {
        if (rewardListener != null) {
            rewardListener.onAdError(new Yodo1MasAdEvent(), new Yodo1MasError());
        }
    }
}
