/*
 * Wraps the ATSDK for a rewarded video and a splash ad, reporting state changes to script through
 * ADCallBack.AdListen. initAdSDK initializes the SDK at most once per process, loadAd builds a new
 * rewarded ad with a listener that reports load, show, error and close, and showAd plays it only
 * when it is ready. adPlaySucc links these calls: showAd clears it, the play-end callback sets it,
 * and the close callback reports "1" or "0" from it. loadSplashAd builds the splash and skip views
 * on the UI thread and hands them to an ATSplashAd.
 */
package org.cocos2dx.javascript.ad;

import android.provider.Settings;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;

import org.cocos2dx.javascript.AppActivity;

public class TopOnAdManager {

    /**
     * Becomes true after the first ATSDK.init and is never reset.
     */
    private  static  boolean initSdk;

    /**
     * Replaced by every loadAd call; showAd reads it, so loadAd must run first or showAd throws
     * NullPointerException.
     */
    public  static ATRewardVideoAd mRewardVideoAd;

    /**
     * Reset by showAd and set by the play-end callback, so it records whether the current play ran
     * to its end.
     */
    public static  boolean adPlaySucc = false;

    /**
     * Set on the UI thread in loadSplashAd and read later by the splash dismiss and tick
     * callbacks.
     */
    public static FrameLayout mSplashContainer;
    public static TextView mSplashSkipView;
    public static RelativeLayout mSplashSkipContainer;

    public static  boolean hasShowSplash = false;


    public  static  void initAdSDK(final String appid,final String appKey)
    {
        Log.v("TopOnAdManager", "initTTAdSDK "+appid+" appkey: "+appKey);
        // A repeat call skips initialization but still reports InitSDK "1", so script always gets
        // the event.
        if(TopOnAdManager.initSdk) {
            ADCallBack.AdListen("InitSDK", "1");
            return;
        }
        ATSDK.init(AppActivity.getContext(), appid, appKey);
        TopOnAdManager.initSdk = true;
        ATSDK.integrationChecking(AppActivity.getContext());
        ADCallBack.AdListen("InitSDK", "1");

        String androidId = Settings.System.getString(AppActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.v("androidId", androidId);

    }

    public static void loadAd(final String adId)
    {
        Log.v("TopOnAdManager", "loadAd "+ adId);
       // Each load replaces the previous ad object and its listener, so only the newest ad's
       // events reach script.
       mRewardVideoAd = new ATRewardVideoAd(AppActivity.Get(), adId);

       mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
           @Override
           public void onRewardedVideoAdLoaded() {
               ADCallBack.AdListen("onAdLoaded", "Cached");
           }

           @Override
           public void onRewardedVideoAdFailed(AdError adError) {
               // Errors reach script as a param string of the form "code:<code>,message:<desc>".
               ADCallBack.AdListen("onError", "code:" + adError.getCode() + ",message:" + adError.getDesc());
           }

           @Override
           public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
               ADCallBack.AdListen("onAdShow", "onAdShow");
           }

           @Override
           public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
               Log.v("TopOnAdManager", "onRewardedVideoAdPlayEnd");
               adPlaySucc = true;
           }

           @Override
           public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
               ADCallBack.AdListen("onError", "code:" + adError.getCode() + ",message:" + adError.getDesc());
           }

           @Override
           public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
               String closeArg = "0";
               // If showAd cleared the flag and the play-end callback then set it, the close sends
               // "1"; if the ad was closed before it ended, the flag is still false and it sends
               // "0".
               if (adPlaySucc == true) {
                   closeArg = "1";
               }
               ADCallBack.AdListen("onAdClose", closeArg);
           }

           @Override
           public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {

           }

           @Override
           public void onReward(ATAdInfo atAdInfo) {
               Log.v("", "onReward " + atAdInfo.getEcpm());
           }
       });
       mRewardVideoAd.load();
    }

    public static void showAd()
    {
        Log.v("TopOnAdManager", "showAd ");
        adPlaySucc = false;
        // When no ad is ready, nothing is shown and no event goes to script.
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show();
        }

    }

   public static void loadSplashAd(final String splashid)
   {
       Log.v("TopOnAdManager", "loadSplashAd "+ splashid);

       AppActivity.Get().runOnUiThread(new Runnable() {
           @Override
           public void run() {

               // These ids must match the ones looked up just below: 1023456 for the splash
               // container, 1023457 for the skip text and 1023458 for the skip container.
               AppActivity.Get().addTopOnSplashAdContainer(1023456);
               AppActivity.Get().addSplashSkipView(1023457,1023458);


               mSplashContainer = AppActivity.Get().findViewById(1023456);
               mSplashSkipView = AppActivity.Get().findViewById(1023457);
               mSplashSkipContainer = AppActivity.Get().findViewById(1023458);

               new ATSplashAd(AppActivity.Get(),
                       mSplashContainer,
                       mSplashSkipView,
                       splashid,
                       new ATSplashAdListener() {
                           @Override
                           public void onAdLoaded() {
                               Log.v("TopOnAdManager", "onAdLoaded");
                           }

                           @Override
                           public void onNoAdError(AdError adError) {
                               Log.v("TopOnAdManager", "onNoAdError code: " + adError.getCode() + " msg: " + adError.getDesc());
                           }

                           @Override
                           public void onAdShow(ATAdInfo atAdInfo) {
                               Log.v("TopOnAdManager", "onAdShow");
                               ADCallBack.AdListen("onSplashAdShow","onAdShow");
                           }

                           @Override
                           public void onAdClick(ATAdInfo atAdInfo) {
                               Log.v("TopOnAdManager", "onAdClick");
                           }

                           @Override
                           public void onAdDismiss(ATAdInfo atAdInfo) {
                               Log.v("TopOnAdManager", "onAdDismiss");
                               // Clears both containers when the splash ends, then tells script
                               // onSplashAdClose.
                               mSplashContainer.removeAllViews();
                               mSplashSkipContainer.removeAllViews();
                               ADCallBack.AdListen("onSplashAdClose","onAdClose");
                           }

                           // millisUntilFinished is in milliseconds; 4300 displays as "4s SKIP"
                           // because integer division truncates.
                           @Override
                           public void onAdTick(long millisUntilFinished) {
                               Log.v("TopOnAdManager", "onAdTick");
                               mSplashSkipView.setText(String.valueOf(millisUntilFinished / 1000)+"s SKIP");
                           }
                       },
                       5000L
               );

           }
       });


   }



}
