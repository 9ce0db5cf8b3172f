package org.cocos2dx.javascript.ad;

/**
 * Event names of the full-screen ad as the scripts receive them in AdProxyListen.
 */
public class ADConst {
    /**
     * Each value is the constant's own name, so the scripts receive that name as the status.
     */
    public static final String OnInterAdLoaded = "OnInterAdLoaded";
    public static final String OnInterAdError = "OnInterAdError";
    public static final String OnInterAdShow = "OnInterAdShow";
    public static final String OnInterAdClick = "OnInterAdClick";
    public static final String OnInterAdComplete = "OnInterAdComplete";
    public static final String OnInterAdClose = "OnInterAdClose";
}
