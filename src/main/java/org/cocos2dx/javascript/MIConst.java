package org.cocos2dx.javascript;

/**
 * Settings and log tags shared by the bridges.
 */
public class MIConst {
    // The app's id on the WeChat open platform; WeChat answers only an app registered under it.
    public static final String WX_APP_ID = "wx0000000000000000";
    public static final String DDZTag = "DDZ";
    public static final String compositeTag = "composite";
}
