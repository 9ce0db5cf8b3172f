/*
 * Bridges the game's script to the Weixin open SDK. regToWx creates and registers the shared
 * static api handle, and ShareText, sendAuthRequest and shareWeb use it to send a text share, a
 * login authorization and a webpage share, so regToWx must run before any of them or api is still
 * null. Results go back to script through WxListen, which wraps a status and a parameter as JSON
 * for a WeixinListen(...) call run on the GL thread. getImage loads an image file from disk as a
 * 120x120 bitmap.
 */
package org.cocos2dx.javascript.Weixin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zidanfeiyihui.toucan.R;

import java.io.File;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.MIConst;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class WeixinManager {
    public static IWXAPI api;
    /**
     * Status names passed to WxListen as its status field; in these methods only
     * OnWXAppUnInstalled is ever sent.
     */
    public static String OnCodeReturn = "OnCodeReturn";
    public static String OnAuthError = "OnAuthError";
    public static String OnWXAppUnInstalled = "OnWXAppUnInstalled";
    public static void regToWx()
    {
        // The boolean is the SDK's signature-check flag; the same app id is then registered so
        // later sendReq calls are accepted for it.
        api = WXAPIFactory.createWXAPI(AppActivity.getContext(),MIConst.WX_APP_ID,true);
        api.registerApp(MIConst.WX_APP_ID);

    }
    public static void ShareText(String text){
        WXTextObject textObj = new WXTextObject();
        textObj.text=text;

        //用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject=textObj;
        // The shared text doubles as the message description.
        msg.description = text;

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;

        //调用api接口发送数据到微信
        api.sendReq(req);
    }
    public static void sendAuthRequest()
    {
        // A missing Weixin app is reported to script, but the method does not return here, so the
        // request below is still built and sent.
        if(!api.isWXAppInstalled())
        {
            WxListen(OnWXAppUnInstalled,"");
        }
        final SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for user-info authorization; the state value is echoed back with
        // the login response.
        req.scope = "snsapi_userinfo";
        req.state = "none";
        api.sendReq(req);
    }

    public static void shareWeb(String url,String title,String description,String thumbData,String type)
    {
        if(!api.isWXAppInstalled())
        {
            WxListen(OnWXAppUnInstalled,"");
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail is always the launcher icon from getIconBitmap, which can be null if
        // decoding fails.
        msg.setThumbImage(getIconBitmap());

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;

        // Only the exact string "1" selects the timeline scene; any other value, such as "0",
        // shares to a chat session, and a null type throws NullPointerException here.
        if(type.equals("1"))
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        else
            req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
    /**
     * Catches every Throwable from decoding, so a missing or undecodable icon yields null.
     */
    private static Bitmap getIconBitmap() {
        Bitmap icon = null;
        try {
            icon = BitmapFactory.decodeResource(AppActivity.Get().getResources(), R.mipmap.ic_launcher);
        } catch (Throwable ignored) {
        }
        return icon;
    }
    /**
     * For status "OnWXAppUnInstalled" and param "" this builds a call like
     * WeixinListen({"status":"OnWXAppUnInstalled","param":""}); queueEvent defers the evaluation
     * to the GL thread where the script engine runs, so this can be called from other threads.
     */
    public static void WxListen(final String status,final  String param)
    {
        try
        {
            StringBuffer stringBuffer = new StringBuffer("WeixinListen(");
            JSONObject jObject = new JSONObject();
            jObject.put("status", status);
            jObject.put("param", param);
            stringBuffer.append(jObject.toString()).append(")");
            final String script = stringBuffer.toString();
            Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {

                @Override
                public void run()
                {
                    try
                    {
                        Log.v(MIConst.DDZTag, "ADCallBack runOnGLThread:"+script);

                        Cocos2dxJavascriptJavaBridge.evalString(script);
                    }
                    catch (Exception e)
                    {
                        Log.e(MIConst.DDZTag, "ADCallBack error:"+e.getMessage());
                    }
                }});
        }
        catch (Exception e)
        {
            Log.e(MIConst.DDZTag, "ADCallBack error:"+e.getMessage());
        }
    }
    /**
     * Returns null when no file exists at the path; otherwise the decoded image is scaled to
     * exactly 120x120 with filtering, without keeping its aspect ratio.
     */
    public static Bitmap getImage(String pathString) {

        File file = new File(pathString);
        if (!file.exists()) {
            Log.v(MIConst.DDZTag, "图片不存在" + pathString);
            return null;
        }

        Log.v(MIConst.DDZTag, "android url + " + pathString);
        Bitmap bm = BitmapFactory.decodeFile(pathString);
        bm = Bitmap.createScaledBitmap(bm, 120, 120, true);
        return bm;
    }
}
