/*
 * Wraps an ad SDK behind static calls: it initializes the SDK once, then loads and shows reward
 * videos, full-screen videos, banner express ads and splash ads, and reports outcomes as
 * name/value string pairs through ADCallBack.AdListen. All state is held in static fields: the
 * initSdk gate, the ttAdNative request factory created during init, the most recently loaded ad of
 * each kind, and the container views that host banners and splashes. initTTAdSDK must finish its
 * posted UI-thread work before the loaders do anything, and a load must deliver an ad before the
 * matching show call has something to play. Banner and splash containers are created by
 * AppActivity using the numeric ad id string as the view id. View work is posted to the UI thread,
 * while the reward and full-screen requests are issued on the calling thread.
 */
package org.cocos2dx.javascript.ad;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.MainThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.javascript.Util.UIUtils;

public class ByteDanceAdManager {
    /**
     * Set only after TTAdSdk.init and createAdNative both succeed on the UI thread. The reward,
     * full-screen, banner and splash loaders and both video show methods return early while it is
     * false, so calls made before the posted init has run are dropped without any event.
     */
    private static boolean initSdk = false;
    /**
     * Ad request factory created once during init. Every load request goes through it, which is
     * why each loader checks initSdk first.
     */
    private static TTAdNative ttAdNative;
    /**
     * Download-progress flag shared by the reward video download listener and the splash express
     * download listener. The reward listener's onIdle clears it, and onDownloadActive sets it on
     * the first active callback.
     */
    private static boolean mHasShowDownloadActive = false;
    /**
     * Last reward video delivered by onRewardVideoAdLoad, and the object showAd plays. It is
     * replaced only by the next successful load and is never reset to null in this class.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * Last full-screen video delivered by onFullScreenVideoAdLoad, and the object showInterAd
     * plays. Like the reward field, it is replaced only by a later load.
     */
    private static TTFullScreenVideoAd mttFullScreenVideoAd;

    /**
     * Banner host view, looked up by id on the first loadBannerAd. closeBannerAd and the reload
     * path call removeAllViews on it without a null check, so they need that first lookup to have
     * run.
     */
    private static RelativeLayout mExpressContainer;
    /**
     * Most recent express ad, written by both the banner loader and loadSplashExpressAd, so a load
     * of one kind replaces a reference held for the other.
     */
    private static TTNativeExpressAd mTTAd;
    /**
     * Rendered banner view, stored in onRenderSuccess and cleared on close and before each reload.
     * showBannerAd treats null as nothing to show and reports 7901.
     */
    private static View bannerAdView;

    /**
     * Splash host view: loadSplashAd sets it, splash skip or time-over sets it back to null, and
     * loadSplashAdMain sends no request while it is null.
     */
    private static RelativeLayout mSplashContainer;

    /**
     * Becomes true once the banner container has been added, so later loadBannerAd calls reuse
     * mExpressContainer instead of asking AppActivity to add another container.
     */
    private static boolean initBannerLayout = false;

    /**
     * Returns at once and runs the setup on the UI thread. The outcome arrives as InitSDK with 1
     * on success, or 0 if init, the permission request or native creation throws. A call made
     * after a successful init reports 1 again without reinitializing.
     */
    public static void initTTAdSDK(String ttAdAppId, String ttAdAppName) {
        if (initSdk) {
            ADCallBack.AdListen("InitSDK", "1");
            return;
        }

        Log.v(MIConst.DDZTag, "ttAdAppId = " + ttAdAppId + "; ttAdAppName = " + ttAdAppName);
        AppActivity.Get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    TTAdSdk.init(AppActivity.Get(),
                            new TTAdConfig.Builder()
                                    .appId(ttAdAppId)
                                    .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                                    .appName(ttAdAppName)
                                    .titleBarTheme(1) //落地页主题
                                    .allowShowNotify(true) //是否允许sdk展示通知栏提示
                                    .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                                    .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                                    .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                                    .supportMultiProcess(false)
                                    .build());
                    Log.v(MIConst.DDZTag, "levin init method invoke complete");

                    RequestPermissions(); // 主动请求权限的时机应该是在sdk初始化调用后
                    Log.v(MIConst.DDZTag, "levin init method invoke complete 111");
                    //step3:创建TTAdNative对象,用于调用广告请求接口
                    ttAdNative = TTAdSdk.getAdManager().createAdNative(AppActivity.getContext());
                    Log.v(MIConst.DDZTag, "levin init method invoke complete 222");

                    // Raised only after ttAdNative has been assigned, so the initSdk gate opens
                    // only once the request factory exists.
                    initSdk = true;
                    ADCallBack.AdListen("InitSDK", "1");
                } catch (Exception e) {
                    // A failure leaves initSdk false, so a later call to initTTAdSDK runs the
                    // whole setup again.
                    ADCallBack.AdListen("InitSDK", "0");
                    Log.e(MIConst.DDZTag, "initByteDanceSdk error:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Plays the cached reward video on the UI thread. If no ad has loaded, it only logs, so the
     * caller gets no event back; exceptions from the show call are logged and swallowed.
     */
    public static void showAd() {
        Log.v(MIConst.DDZTag, "native showAd invoke");
        if (initSdk == false) {
            return;
        }

        Log.v(MIConst.DDZTag, "native showAd invoke initsdk is true");
        AppActivity.Get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Null means no reward video load has succeeded yet.
                    if (mttRewardVideoAd != null) {
                        Log.v(MIConst.DDZTag, "native showAd mttRewardVideoAd is not null");
                        mttRewardVideoAd.showRewardVideoAd(AppActivity.Get());
                    } else {
                        Log.v(MIConst.DDZTag, "showAd mttRewardVideoAd is null");
                    }

                } catch (Exception e) {
                    Log.e(MIConst.DDZTag, "ByteDanceAdManager showAd:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Requests a reward video for the given slot id. Results arrive later through the listener:
     * onError forwards the code and message, onRewardVideoCached reports readiness, and
     * onRewardVideoAdLoad stores the ad and attaches its listeners. Unlike showAd, the request is
     * made on the calling thread.
     */
    public static void loadAd(String adId) {
        try {
            if (!initSdk) {
                return;
            }

            //step4:创建广告请求参数AdSlot,具体参数含义参考文档
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adId) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID("user123")//用户id,必传参数
                    .setMediaExtra("media_extra") //附加参数，可选
                    .setOrientation(2) //必填参数，期望视频的播放方向
                    .build();

            //使用SDK的ttAdNative.loadRewardVideoAd接口加载广告
            ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // The code and message are joined into one string, for example
                    // code:40001,message:no fill, which the receiver must split to get the numeric
                    // code back.
                    ADCallBack.AdListen("onError", "code:" + code + ",message:" + message);
                }

                //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，会有效减少视频播放卡顿。
                @Override
                public void onRewardVideoCached() {
                    // Readiness is signalled only here and not in onRewardVideoAdLoad, so the
                    // onAdLoaded event comes from the cache callback.
                    ADCallBack.AdListen("onAdLoaded", "Cached");
                }

                //视频广告加载后的回调。
                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    // Replaces any earlier ad that was never played. Listeners are attached to the
                    // new object before showAd can reach it.
                    mttRewardVideoAd = ad;

                    mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            ADCallBack.AdListen("onAdShow", "onAdShow");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            ADCallBack.AdListen("onAdVideoBarClick", "onAdVideoBarClick");
                        }

                        @Override
                        public void onAdClose() {
                            // Close always reports 1 whether or not the reward was verified. The
                            // reward outcome is carried only by onRewardVerify.
                            ADCallBack.AdListen("onAdClose", "1");
                        }

                        @Override
                        public void onVideoComplete() {
                            ADCallBack.AdListen("onVideoComplete", "onVideoComplete");
                        }

                        @Override
                        public void onVideoError() {
                            ADCallBack.AdListen("onVideoError", "onVideoError");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                            // The three values are joined into one string of the form
                            // rewardVerify:<bool>,rewardAmount:<int>,rewardName:<text>, so the
                            // receiver must split them apart again.
                            ADCallBack.AdListen("onRewardVerify", "rewardVerify:" + rewardVerify + ",rewardAmount:" + rewardAmount + ",rewardName:" + rewardName);
                        }

                        @Override
                        public void onSkippedVideo() {
                            ADCallBack.AdListen("onSkippedVideo", "onSkippedVideo");
                        }
                    });
                    // Download events are only logged here. Apart from updating
                    // mHasShowDownloadActive, none of them reaches ADCallBack.
                    mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                            mHasShowDownloadActive = false;
                            Log.v(MIConst.DDZTag, "TTadManager onIdle");
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.v(MIConst.DDZTag, "TTadManager onDownloadActive");
                            if (!mHasShowDownloadActive) {
                                mHasShowDownloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.v(MIConst.DDZTag, "TTadManager onDownloadPaused");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.v(MIConst.DDZTag, "TTadManager onDownloadFailed");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            Log.v(MIConst.DDZTag, "TTadManager onDownloadFinished");
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            Log.v(MIConst.DDZTag, "TTadManager onInstalled");
                        }
                    });
                }
            });
        } catch (Exception exception) {
            // Exceptions thrown while building or sending the request are only logged, so the
            // caller gets no onError event for them.
            Log.e(MIConst.DDZTag, "ByteDanceAdManager loadAd error:" + exception.getMessage());
        }
    }

    /**
     * Builds the same request as loadAd, including the reward name and amount, but loads a
     * full-screen video. Events use the ADConst names instead of literal strings, and exceptions
     * are printed to the stack trace rather than reported.
     */
    public static void loadInterAd(String adId) {
        try {
            if (!initSdk) {
                return;
            }
            //step4:创建广告请求参数AdSlot,具体参数含义参考文档
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adId) //广告位id
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setRewardName("金币") //奖励的名称
                    .setRewardAmount(3)  //奖励的数量
                    .setUserID("user123")//用户id,必传参数
                    .setMediaExtra("media_extra") //附加参数，可选
                    .setOrientation(2) //必填参数，期望视频的播放方向
                    .build();

            ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Only the message is forwarded. Unlike loadAd's onError, the numeric code is
                    // dropped.
                    ADCallBack.AdListen(ADConst.OnInterAdError, message);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    // Replaces any earlier full-screen ad that was never played, then attaches
                    // listeners so showInterAd plays an object that is already wired.
                    mttFullScreenVideoAd = ad;
                    mttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            ADCallBack.AdListen(ADConst.OnInterAdShow, ADConst.OnInterAdShow);
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            ADCallBack.AdListen(ADConst.OnInterAdClick, ADConst.OnInterAdClick);
                        }

                        @Override
                        public void onAdClose() {
                            ADCallBack.AdListen(ADConst.OnInterAdClose, ADConst.OnInterAdClose);
                        }

                        @Override
                        public void onVideoComplete() {
                            ADCallBack.AdListen(ADConst.OnInterAdComplete, ADConst.OnInterAdComplete);
                        }

                        // A skip produces no event of its own.
                        @Override
                        public void onSkippedVideo() {
                        }
                    });
                }

                @Override
                public void onFullScreenVideoCached() {
                    // Readiness is reported on cache, as in the reward path;
                    // onFullScreenVideoAdLoad itself sends no event.
                    ADCallBack.AdListen(ADConst.OnInterAdLoaded, ADConst.OnInterAdLoaded);
                }

            });
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Plays the cached full-screen video on the UI thread. It logs and returns quietly when
     * nothing has loaded or the SDK is not initialized.
     */
    public static void showInterAd() {
        Log.v(MIConst.DDZTag, "native showAd invoke");
        if (initSdk == false) {
            return;
        }

        Log.v(MIConst.DDZTag, "native showAd invoke initsdk is true");
        AppActivity.Get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mttFullScreenVideoAd != null) {
                        Log.v(MIConst.DDZTag, "native showAd mttInteractionAd is not null");
                        mttFullScreenVideoAd.showFullScreenVideoAd(AppActivity.Get());
                    } else {
                        Log.v(MIConst.DDZTag, "showAd mttInteractionAd is null");
                    }

                } catch (Exception e) {
                    Log.e(MIConst.DDZTag, "ByteDanceAdManager showAd:" + e.getMessage());
                }
            }
        });
    }

    /**
     * Collects the listed permissions that are not yet granted and asks for all of them in one
     * system request with request code 1. When nothing is missing, no request is made. Example on
     * API 28 with only INTERNET and ACCESS_NETWORK_STATE granted: six of the eight entries are
     * missing, REQUEST_INSTALL_PACKAGES is dropped, and five are requested.
     */
    public static void RequestPermissions() {
        Context context = AppActivity.getContext();
        String permissionList[] = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.GET_TASKS};

        ArrayList<String> reqPermission = new ArrayList<String>();
        int permissionCheck;
        for (String permission : permissionList) {
            permissionCheck = ContextCompat.checkSelfPermission(context, permission);
            // Before Android O, every missing entry is requested. From O on,
            // REQUEST_INSTALL_PACKAGES is excluded because it is granted through a settings screen
            // rather than the runtime dialog.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    reqPermission.add(permission);
                }
            } else if (permissionCheck != PackageManager.PERMISSION_GRANTED && permission != Manifest.permission.REQUEST_INSTALL_PACKAGES) {
                reqPermission.add(permission);
            }
        }

        // Copied into an array because requestPermissions takes a String[].
        String[] reqPermissionStr = new String[reqPermission.size()];
        reqPermission.toArray(reqPermissionStr);

        // With an empty array, no request is made.
        if (reqPermissionStr.length > 0) {
            ActivityCompat.requestPermissions(AppActivity.Get(), reqPermissionStr, 1);
        }
    }

    /**
     * Attaches an already rendered banner to its container on the UI thread. Without one it
     * reports onBannerAdError with 7901, and an exception while posting reports 7900. The null
     * check is repeated inside the runnable because a close or reload may clear bannerAdView
     * between posting and running.
     */
    public static void showBannerAd() {
        try {
            if (bannerAdView != null) {
                AppActivity.Get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bannerAdView != null) {
                            // Clearing first detaches the banner if it is already in the
                            // container. Adding a view that still has a parent throws
                            // IllegalStateException.
                            mExpressContainer.removeAllViews();
                            bannerAdView.setVisibility(View.VISIBLE);
                            mExpressContainer.addView(bannerAdView);
                        }
                    }
                });
            } else {
                ADCallBack.AdListen("onBannerAdError", String.valueOf(7901));
            }
        } catch (Exception e) {
            ADCallBack.AdListen("onBannerAdError", String.valueOf(7900));
        }
    }

    /**
     * Empties the container and drops the banner view, so showBannerAd reports 7901 until a new
     * banner renders. It always reports onBannerAdClose with 1 and also serves as the dislike
     * handler.
     */
    public static void closeBannerAd() {
        AppActivity.Get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mExpressContainer.removeAllViews();
                bannerAdView = null;
                ADCallBack.AdListen("onBannerAdClose", "1");
            }
        });
    }

    /**
     * adId is used both as the banner container's view id and as the SDK slot id, so the first
     * call needs a string that parses as an int. A non-numeric id throws NumberFormatException
     * inside the posted runnable, where nothing catches it.
     */
    public static void loadBannerAd(String adId) {
        if (!initSdk) {
            return;
        }
        //根据layout创建
        if (initBannerLayout) {
            AppActivity.Get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bannerAdView = null;
                    mExpressContainer.removeAllViews();
                    loadBannerAdMain(adId);
                }
            });
        } else {
            AppActivity.Get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(MIConst.compositeTag, "AdmobManager initAd loadAd()");
                    int id = Integer.parseInt(adId);
                    AppActivity.Get().addBannerAdContainer(id);
                    bannerAdView = null;
                    // Looked up right after the add so that mExpressContainer refers to the
                    // container just created with this id.
                    mExpressContainer = AppActivity.Get().findViewById(id);
                    initBannerLayout = true;
                    loadBannerAdMain(adId);
                }
            });
        }
    }

    /**
     * Requests one banner express ad sized 640 by 100 dp. A load error surfaces as onBannerAdError
     * with the SDK code, and an empty result surfaces with 7902.
     */
    private static void loadBannerAdMain(String adId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(640, 100) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 100)//这个参数设置即可，不影响模板广告的size
                .build();
        ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                ADCallBack.AdListen("onBannerAdError", String.valueOf(code));
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    Log.v(MIConst.DDZTag, "bannerAd load 没有广告");
                    ADCallBack.AdListen("onBannerAdError", String.valueOf(7902));
                    return;
                }

                // Rendering runs on the UI thread. The banner can be shown only after
                // onRenderSuccess stores its view, not when the ad list arrives.
                AppActivity.Get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mTTAd = ads.get(0);
                        // Rotation interval in milliseconds: 30 * 1000 = 30000, which is thirty
                        // seconds.
                        mTTAd.setSlideIntervalTime(30 * 1000);
                        bindAdListener(mTTAd);
                        mTTAd.render();
                    }
                });
            }
        });
    }


    /**
     * Show, render failure and render success are forwarded to ADCallBack, while clicks are only
     * logged. On success the view is kept but not attached, so showBannerAd must follow
     * onBannerAdLoaded to put the banner on screen.
     */
    private static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.v(MIConst.DDZTag, "bannerAd 广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.v(MIConst.DDZTag, "bannerAd 广告展示");
                ADCallBack.AdListen("onBannerAdShow", "onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.v(MIConst.DDZTag, "bannerAd 广告加载失败: code = " + code + ", msg= " + msg);
                ADCallBack.AdListen("onBannerAdError", String.valueOf(code));
            }

            @Override
            public void onRenderSuccess(final View view, float width, float height) {
                Log.v(MIConst.DDZTag, "width = " + width + ", height = " + height);
                // Posted so that the field write and the visibility change happen on the UI
                // thread, whatever thread the SDK uses for this callback.
                AppActivity.Get().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.VISIBLE);
                        bannerAdView = view;
                        ADCallBack.AdListen("onBannerAdLoaded", "Cached");
                    }
                });
            }
        });

        //这个方法并不是所有模板信息流广告都会有，开发者可以自行选择是否要添加
        bindDislike(ad, false);
        if (ad.getInteractionType() != 4) {

            return;
        }
    }

    private static void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(AppActivity.Get(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                closeBannerAd();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Follows the banner id convention: adId is parsed as the container view id and then used as
     * the slot id. Each call asks AppActivity to add a splash container before loading, which also
     * restores mSplashContainer after an earlier skip or time-over set it to null.
     */
    public static void loadSplashAd(final String adId) {
        AppActivity.Get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(MIConst.compositeTag, "loadSplashAd initAd loadAd() adId：" + adId);
                int id = Integer.parseInt(adId);
                AppActivity.Get().addSplashAdContainer(id);
                mSplashContainer = AppActivity.Get().findViewById(id);

                loadSplashAdMain(adId);
            }
        });
    }

    /**
     * Requests an interaction express ad sized from the screen measures returned by UIUtils. It is
     * shown as soon as rendering succeeds, through bindSplashAdListener.
     */
    private static void loadSplashExpressAd(String adId) {
        float expressViewWidth = UIUtils.getScreenWidthDp(AppActivity.Get());
        float expressViewHeight = UIUtils.getHeight(AppActivity.Get());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                .build();
        ttAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(MIConst.compositeTag, "开屏广告 onError");
                Log.d(MIConst.compositeTag, String.valueOf(message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(MIConst.compositeTag, "开屏广告 ： adLoaded");
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Stored in the shared mTTAd because the render-success callback shows the ad
                // through that field rather than through its own argument.
                mTTAd = ads.get(0);
                bindSplashAdListener(mTTAd);
                mTTAd.render();
            }
        });
    }

    /**
     * Render success shows the ad through mTTAd at once, so mTTAd must still refer to this ad when
     * rendering completes. Dismiss reports onSplashAdClose and show reports onSplashAdShow, while
     * render failures and clicks are only logged.
     */
    private static void bindSplashAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                Log.d(MIConst.compositeTag, "开屏广告 ： 广告关闭");
                ADCallBack.AdListen("onSplashAdClose", "onAdClose");
            }

            @Override
            public void onAdClicked(View view, int type) {
                Log.d(MIConst.compositeTag, "开屏广告 ： 广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.d(MIConst.compositeTag, "开屏广告 ： 广告展示");
                ADCallBack.AdListen("onSplashAdShow", "onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.d(MIConst.compositeTag, msg + "开屏广告 渲染失败 code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.d(MIConst.compositeTag, "开屏广告 渲染成功");
                mTTAd.showInteractionExpressAd(AppActivity.Get());
            }
        });
        //可选，下载监听设置
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d(MIConst.compositeTag, "开屏广告 点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Log.d(MIConst.compositeTag, "开屏广告 下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d(MIConst.compositeTag, "开屏广告 下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d(MIConst.compositeTag, "开屏广告 下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                Log.d(MIConst.compositeTag, "开屏广告 安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d(MIConst.compositeTag, "开屏广告 点击安装");
            }
        });
    }

    /**
     * Requests a splash ad and places its view in mSplashContainer, passing 4000 as the final
     * argument to loadSplashAd. When the container is null, it returns without sending a request.
     * Errors and timeouts are only logged, so the caller gets no splash event for them.
     */
    public static void loadSplashAdMain(String adId) {
        if (!initSdk) {
            return;
        }
        Log.d(MIConst.compositeTag, "加载开屏广告:" + adId);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        if (mSplashContainer == null) {
            Log.d(MIConst.compositeTag, "mSplashContainer is null");
            return;
        }
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                Log.d(MIConst.compositeTag, "开屏广告 onError");
                Log.d(MIConst.compositeTag, String.valueOf(message));
            }

            @MainThread
            @Override
            public void onTimeout() {
                Log.d(MIConst.compositeTag, "开屏广告 onTimeout");
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(MIConst.compositeTag, "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                View view = ad.getSplashView();
                // Both values are checked again because the SDK may return no view, and a skip or
                // time-over of an earlier splash may have set the container to null after the
                // check above.
                if (view != null && mSplashContainer != null) {
                    mSplashContainer.removeAllViews();
                    mSplashContainer.addView(view);
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(MIConst.compositeTag, "开屏广告点击:onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(MIConst.compositeTag, "开屏广告展示:onAdShow");
                        ADCallBack.AdListen("onSplashAdShow", "onAdShow");

                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(MIConst.compositeTag, "开屏广告跳过:onAdSkip");
                        // The container is cleared and set to null before the event is sent. A new
                        // splash therefore needs loadSplashAd to recreate the container, because
                        // loadSplashAdMain alone would stop at its null check.
                        mSplashContainer.removeAllViews();
                        mSplashContainer = null;
                        ADCallBack.AdListen("onSplashAdSkip", "onAdSkip");
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(MIConst.compositeTag, "开屏广告倒计时结束:onAdTimeOver");
                        mSplashContainer.removeAllViews();
                        mSplashContainer = null;
                        // Time-over uses the same onSplashAdClose name as the express dismiss
                        // path, while skip has its own name, so the caller can tell the two
                        // endings apart.
                        ADCallBack.AdListen("onSplashAdClose", "onAdClose");
                    }
                });

                // A download listener is attached only when the interaction type equals 4.
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // This flag belongs to the listener instance, unlike the shared
                        // mHasShowDownloadActive, so each splash download logs its first active
                        // state only once.
                        boolean hasShowDownloadActive = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes,
                                                     String fileName, String appName) {
                            if (!hasShowDownloadActive) {
                                Log.d(MIConst.compositeTag, "下载中...");
                                hasShowDownloadActive = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes,
                                                     String fileName, String appName) {
                            Log.d(MIConst.compositeTag, "下载暂停...");
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes,
                                                     String fileName, String appName) {
                            Log.d(MIConst.compositeTag, "下载失败...");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName,
                                                       String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, 4000);
    }

}
