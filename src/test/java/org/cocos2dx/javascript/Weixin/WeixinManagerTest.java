/*
 * Robolectric tests of WeixinManager and WXEntryActivity. Each test launches the app and registers
 * the SDK. Tests that need to see outgoing requests swap WeixinManager.api for a recording proxy
 * and read the requests back from the sent list. Script calls are read through GameHost.scripts().
 * Login answers are fed in by building a WXEntryActivity whose intent carries the packed answer.
 */
package org.cocos2dx.javascript.Weixin;

import static org.cocos2dx.javascript.GameHost.launch;
import static org.cocos2dx.javascript.GameHost.scripts;
import static org.cocos2dx.javascript.GameHost.weixin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zidanfeiyihui.toucan.wxapi.WXEntryActivity;

import org.cocos2dx.javascript.MIConst;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeixinManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Requests in the order sendReq received them; JUnit makes a new test instance for each test,
     * so every test starts with an empty list.
     */
    private final List<BaseReq> sent = new ArrayList<>();

    @Before
    public void start() throws Exception {
        launch();
        // regToWx sets up WeixinManager.api, which later tests read and recordRequests wraps.
        WeixinManager.regToWx();
    }

    // Stands for the SDK where a test must see its requests: it records each request, and hands a
    // login answer carried in an intent to the handler as WeChat's SDK would; all else goes to the SDK.
    private void recordRequests() {
        // Keeps the registered SDK, so that unrecorded calls, and the return value of sendReq,
        // still come from it.
        IWXAPI sdk = WeixinManager.api;
        WeixinManager.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        // There is no return here, so after recording, the request still reaches
                        // the real SDK through the invoke at the end.
                        sent.add((BaseReq) args[0]);
                    } else if (method.getName().equals("handleIntent")) {
                        ((IWXAPIEventHandler) args[1]).onResp(new SendAuth.Resp(((Intent) args[0]).getExtras()));
                        // handleIntent rebuilds a SendAuth.Resp from the intent's extras, so only
                        // login answers come through this path; the real SDK is not called for it.
                        return true;
                    }
                    return method.invoke(sdk, args);
                });
    }

    @Test
    public void registersAnSdkInstanceForTheAppId() throws Exception {
        // Reads the private appId field by reflection from the superclass of the SDK instance, so
        // this test depends on that class layout.
        Field appId = WeixinManager.api.getClass().getSuperclass().getDeclaredField("appId");
        appId.setAccessible(true);
        assertEquals(MIConst.WX_APP_ID, appId.get(WeixinManager.api));
    }

    @Test
    public void sharesText() {
        recordRequests();
        WeixinManager.ShareText("come and play");

        // ShareText sends exactly one request, so the first recorded one is the text share.
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals("come and play", ((WXTextObject) req.message.mediaObject).text);
    }

    @Test
    public void loginWithoutWeChatSaysSoAndItsAnswerReachesTheScripts() {
        recordRequests();
        WeixinManager.sendAuthRequest();

        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);
        // With no WeChat app under Robolectric, sendAuthRequest reports OnWXAppUnInstalled with an
        // empty param, yet the request was still recorded above.
        assertEquals(List.of(weixin("OnWXAppUnInstalled", "")), scripts());

        SendAuth.Resp ok = new SendAuth.Resp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        ok.code = "0a1B2c";
        // Each answer starts a fresh WXEntryActivity, which handles it and finishes during
        // onCreate.
        assertTrue(answer(ok).isFinishing());
        SendAuth.Resp refused = new SendAuth.Resp();
        refused.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // A refusal is passed on as OnAuthError, with the numeric error code as text.
        answer(refused);

        // scripts() returns the whole log so far, so the earlier OnWXAppUnInstalled comes again
        // ahead of both answers.
        assertEquals(List.of(weixin("OnWXAppUnInstalled", ""), weixin("OnCodeReturn", "0a1B2c"),
                weixin("OnAuthError", String.valueOf(BaseResp.ErrCode.ERR_AUTH_DENIED))), scripts());
    }

    private WXEntryActivity answer(SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        // toBundle writes the answer's fields as extras, and the proxy's handleIntent reads them
        // back into a new SendAuth.Resp.
        resp.toBundle(bundle);
        // Only create() runs, which is enough because WXEntryActivity does all its work in
        // onCreate.
        return Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(bundle)).create().get();
    }

    @Test
    public void sharesAWebPageToTheTimelineOrAChatWithTheIconAsThumb() {
        recordRequests();
        // The last argument picks the scene: "1" gives the timeline and "0" a chat, as the asserts
        // below show; an empty fourth argument still leaves a thumb.
        WeixinManager.shareWeb("https://example.com/game", "Toucan", "Play with me", "", "1");
        WeixinManager.shareWeb("https://example.com/game", "Toucan", "Play with me", "", "0");

        SendMessageToWX.Req timeline = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
        assertEquals("https://example.com/game", ((WXWebpageObject) timeline.message.mediaObject).webpageUrl);
        assertNotNull(timeline.message.thumbData);
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(1)).scene);
    }

    @Test
    public void loadsAnImageAt120PixelsSquareOrNullWhenMissing() throws Exception {
        File png = folder.newFile("shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The source is 300 by 200, so a 120 by 120 result shows that getImage makes it square
            // whatever its aspect ratio.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Bitmap image = WeixinManager.getImage(png.getPath());

        assertEquals(120, image.getWidth());
        assertEquals(120, image.getHeight());
        // A path with no file gives null rather than an exception.
        assertNull(WeixinManager.getImage(new File(folder.getRoot(), "none.png").getPath()));
    }
}
