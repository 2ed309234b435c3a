/*
 * Rations ads per network with counters kept in shared preferences through Prefs, and runs a
 * rewarded-video offer that pauses ads. canShowAds is the central gate. It blocks ads for
 * rewardTiming minutes after a reward, caps the count within a 24-hour window, and caps the count
 * within a 30-minute session. It creates or resets its stored counters as a side effect. AdShowed
 * raises the daily counter that the gate reads. The rewarded flow stores each offer's outcome as a
 * time and status, which both the gate and later offers check. All stored times are Unix seconds.
 */
package com.rennomex.Primaveraa.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.rennomex.Primaveraa.R;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;

import es.dmoral.prefs.Prefs;

public class AdControl {
    /**
     * Minutes after an offer outcome during which canShowAds refuses (status 1) and
     * RewardedVideoOffer holds back (any status but 0).
     */
    private float rewardTiming = 15f;
    /**
     * Session cap: the gate passes while ads shown in the current session number at most 50.
     */
    private float maxAdsIn30Minutes = 50f;
    /**
     * Daily cap: the gate refuses only once the count exceeds 100, so a count of exactly 100 still
     * passes.
     */
    private float maxAdsIn1Day = 100f;
    private Context _context;

    /**
     * Runs Debug for admob, whose canShowAds call creates or refreshes the admob counters as soon
     * as the object exists.
     */
    public AdControl(Context context){
        _context = context;
        Debug("admob");
    }

    /**
     * Maps "mix" to a concrete key: admob while its gate passes, otherwise bos, which MX treats as
     * ads off.
     */
    public String ActiveAd(){

        if (canShowAds("admob")){
            return "admob";
        }else{
            return "bos";
        }
    }
    /**
     * Math.random is uniform in [0, 1), so this returns true about 67% of the time.
     */
    public boolean AdShowProbability(){
    // return boolean for ad showing probability
        return Math.random() < 0.67f;
    }

    /**
     * Raises the per-network daily counter (for example the key admobshowedAdsCount), starting it
     * at 1 when absent.
     */
    public void AdShowed(String what){
        if(Prefs.with(_context).contains(what + "showedAdsCount")){
            int showedAdsCount = Prefs.with(_context).readInt(what + "showedAdsCount");
            Prefs.with(_context).writeInt(what + "showedAdsCount", showedAdsCount + 1);
        }else{
            Prefs.with(_context).writeInt(what + "showedAdsCount", 1);
        }
    }

    /**
     * The bottom sheet closes only through its buttons. Declining records status 2 via
     * ShowCancelPopUp. Watching starts the rewarded ad only when who is admob; any other value
     * just closes the sheet.
     */
    void AskForRewarded(String who, Activity c){
        new CFAlertDialog.Builder(c)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.BOTTOM_SHEET)
                .setCancelable(false)
                .setTitle("Rewarded Video")
                .setMessage(R.string.reward_bas)
                .addButton("NO, THANKS", -1, -1, CFAlertDialog.CFAlertActionStyle.DEFAULT, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                    dialog.dismiss();
                    ShowCancelPopUp(c);
                })
                .addButton("WATCH AD", -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> {
                    dialog.dismiss();
                    if(who.equals("admob")){
                        ShowAdmobRewardedVideo(c);
                    }
                })
                .show();
    }

    /**
     * Logs the stored counters and elapsed times for who. Its final canShowAds call can write
     * preferences.
     */
    void Debug(String who){
        Log.e("adctl db", who + " initialized");

        Log.e("adctl db", who + " startTime -> " + Prefs.with(_context).readLong(who + "startTime", 0));
        long _startTime = Prefs.with(_context).readLong(who + "startTime", 0);
        long newTime = System.currentTimeMillis() / 1000;

        long timeDiff = newTime - _startTime;
        double timeDifferenceInHours = ((double)timeDiff)/3600;

        Log.e("adctl db", String.valueOf(newTime));
        Log.e("adctl db", who + " timeDifference (hours) -> " + timeDifferenceInHours);

        Log.e("adctl db", who + " showedAdsCount -> " + Prefs.with(_context).readInt(who + "showedAdsCount", 0));

        long sessionTimeDiff = newTime - Prefs.with(_context).readLong(who + "sessionTime");
        double sessionTimeDifferenceInMinutes = ((double)sessionTimeDiff)/60;

        Log.e("adctl db", who + " sessionTime -> " + Prefs.with(_context).readLong(who + "sessionTime", 0));
        Log.e("adctl db", who + " sessionTimeDifference (minutes) -> " + sessionTimeDifferenceInMinutes);
        Log.e("adctl db", who + " remaining time (minutes) -> " + (30 - sessionTimeDifferenceInMinutes));

        Log.e("adctl db", who + " showedAdsCountInSession -> " + Prefs.with(_context).readInt(who + "showedAdsCountInSession", 0));

        Log.e("adctl db", who + " canShowAds -> " + canShowAds(who));
    }

    /**
     * Shows a non-cancellable spinner at once and returns it; the caller must dismiss it.
     */
    KProgressHUD LoadingBar(Activity a){
        return KProgressHUD.create(a)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }


    /**
     * The offer shows when no status is stored. Within 15 minutes of the last outcome it shows
     * only for status 0, so statuses 1 (earned) and 2 (declined) suppress it. Example: declined at
     * t, a call at t+600 s is 10 minutes later and shows nothing, while a call at t+960 s (16
     * minutes) asks again.
     */
    public void RewardedVideoOffer(String who, Activity c){
        long nowTime = System.currentTimeMillis() / 1000;
        if(Prefs.with(_context).contains("rewardedOfferStatus")) {
            long lastTime = Prefs.with(_context).readLong("rewardedOfferTime");
            int status = Prefs.with(_context).readInt("rewardedOfferStatus");
            long diff = nowTime - lastTime;
            double diffmins = ((double)diff)/60;
            if(diffmins < rewardTiming){
                if(status == 0) {
                    AskForRewarded(who, c);
                }
            }else{
                AskForRewarded(who, c);
            }
        }else{
            AskForRewarded(who, c);
        }
    }

    /**
     * Replaces the SDK's reward listener, then shows the ad if it is loaded; every callback and
     * the not-loaded path dismiss the spinner. Only onAdvertRewardEarned records status 1 with the
     * current time, which makes canShowAds refuse for the next 15 minutes.
     */
    void ShowAdmobRewardedVideo(Activity c){
        KProgressHUD loadingBar = LoadingBar(c);
        Yodo1Mas.getInstance().setRewardListener(new Yodo1Mas.RewardListener() {
            @Override
            public void onAdvertRewardEarned(Yodo1MasAdEvent event) {
                loadingBar.dismiss();
                // reward user here
                Log.e("adctl-rew", "rewarded onAdvertRewardEarned.");
                ShowEarnedRewardPopUp(c);
                Prefs.with(_context).writeLong("rewardedOfferTime", System.currentTimeMillis() / 1000);
                Prefs.with(_context).writeInt("rewardedOfferStatus", 1);
            }

            @Override
            public void onAdClosed(Yodo1MasAdEvent event) {
                loadingBar.dismiss();
                Log.e("adctl-rew", "rewarded onAdClosed.");
            }

            @Override
            public void onAdError(Yodo1MasAdEvent event, Yodo1MasError error) {
                loadingBar.dismiss();
                Log.e("adctl-rew", "rewarded onAdError.");
            }

            @Override
            public void onAdOpened(Yodo1MasAdEvent event) {
                loadingBar.dismiss();
                Log.e("adctl-rew", "rewarded onAdOpened.");
            }

        });

        if (Yodo1Mas.getInstance().isRewardedAdLoaded()) {
            Yodo1Mas.getInstance().showRewardedAd(c);
        }else{
            loadingBar.dismiss();
            Log.e("adctl-rew", "rewarded not loaded.");
        }

    }

    /**
     * Records the decline before showing the notice, so RewardedVideoOffer skips offers for 15
     * minutes whatever the user does with the notice.
     */
    void ShowCancelPopUp(Activity c){
        Prefs.with(_context).writeLong("rewardedOfferTime", System.currentTimeMillis() / 1000);
        Prefs.with(_context).writeInt("rewardedOfferStatus", 2);
        new CFAlertDialog.Builder(c)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.NOTIFICATION)
                .setCancelable(true)
                .setTitle("THANK YOU")
                .setMessage(R.string.reward_cancel)
                .addButton("DISMISS", -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Recreates the calling activity when the notice closes, so its onCreate runs again while
     * canShowAds is refusing ads.
     */
    void ShowEarnedRewardPopUp(Activity c){
        new CFAlertDialog.Builder(c)
                .setDialogStyle(CFAlertDialog.CFAlertStyle.NOTIFICATION)
                .setCancelable(true)
                .setTitle("ADS ARE DISABLED FOR 30 MINUTES")
                .setMessage(R.string.reward_son)
                .addButton("AWESOME", -1, -1, CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, (dialog, which) -> dialog.dismiss())
                .onDismissListener(dialog -> c.recreate())
                .show();
    }

    /**
     * Checks run in order: reward block, 24-hour window, daily cap, then 30-minute session.
     * Several branches write preferences, so a call can start a new day or a new session.
     */
    public boolean canShowAds(String who){
        long nowTime = System.currentTimeMillis() / 1000;
        if(Prefs.with(_context).contains("rewardedOfferStatus")) {
            long lastTime = Prefs.with(_context).readLong("rewardedOfferTime");
            int status = Prefs.with(_context).readInt("rewardedOfferStatus");
            // Elapsed seconds, turned into minutes to compare with rewardTiming.
            long diff = nowTime - lastTime;
            double diffmins = ((double)diff)/60;
            if (status == 1 && diffmins < rewardTiming) {
                return false;
            }
        }
        if(Prefs.with(_context).contains(who + "startTime")) {
            long _startTime = Prefs.with(_context).readLong(who + "startTime");

            long timeDiff = nowTime - _startTime;
            double timeDifferenceInHours = ((double)timeDiff)/3600;

            // Example: startTime 0 and now 90000 s gives 25 hours, so all four keys reset and the
            // call passes.
            if (timeDifferenceInHours > 24) {
                Prefs.with(_context).writeInt(who + "showedAdsCount", 0);
                Prefs.with(_context).writeLong(who + "startTime", nowTime);
                Prefs.with(_context).writeInt(who + "showedAdsCountInSession", 0);
                Prefs.with(_context).writeLong(who + "sessionTime", nowTime);
                return true;
            } else {
                int showedAdsCount = Prefs.with(_context).readInt(who + "showedAdsCount");

                if (showedAdsCount > maxAdsIn1Day) {
                    return false;
                } else {
                    if(Prefs.with(_context).contains(who + "sessionTime")) {
                        long sessionTimeDiff = nowTime - Prefs.with(_context).readLong(who + "sessionTime");
                        double sessionTimeDifferenceInMinutes = ((double) sessionTimeDiff) / 60;

                        if (sessionTimeDifferenceInMinutes < 30) {
                            // showedAdsCountInSession holds the daily count taken at session
                            // start, so the difference is the ads shown this session. Example:
                            // daily 70 and snapshot 25 give 45, which passes.
                            int showedAdsCountInSession = Prefs.with(_context).readInt(who + "showedAdsCountInSession");
                            return (showedAdsCount - showedAdsCountInSession) <= maxAdsIn30Minutes;
                        } else {
                            // At 30 minutes or more since session start, this snapshots the daily
                            // count and opens a new session.
                            Prefs.with(_context).writeInt(who + "showedAdsCountInSession", showedAdsCount);
                            Prefs.with(_context).writeLong(who + "sessionTime", nowTime);
                            return true;
                        }
                    }else{
                        Prefs.with(_context).writeInt(who + "showedAdsCountInSession", showedAdsCount);
                        Prefs.with(_context).writeLong(who + "sessionTime", nowTime);
                        return true;
                    }
                }
            }
        }else{
            // First call for this network: creates all four keys with zero counts and the current
            // time.
            Prefs.with(_context).writeInt(who + "showedAdsCount", 0);
            Prefs.with(_context).writeLong(who + "startTime", System.currentTimeMillis() / 1000);
            Prefs.with(_context).writeInt(who + "showedAdsCountInSession", 0);
            Prefs.with(_context).writeLong(who + "sessionTime", System.currentTimeMillis() / 1000);
            return true;
        }
    }
}
