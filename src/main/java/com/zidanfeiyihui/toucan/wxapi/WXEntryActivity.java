/*
 * WeChat's SDK opens this activity with its answer in the intent. onCreate hands that intent to
 * WeixinManager.api with this activity as the handler, and onResp receives the answer. The
 * activity then finishes without ever showing a screen.
 */
package com.zidanfeiyihui.toucan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.Weixin.WeixinManager;

/**
 * WeChat answers here; a login answer goes to the scripts as OnCodeReturn with its code, or as
 * OnAuthError with WeChat's error code.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeixinManager.api.handleIntent(getIntent(), this);
        // Finishing right after handleIntent keeps the activity from staying over the game, so the
        // answer has to be handled inside that call.
        finish();
    }

    /**
     * Requests that WeChat starts are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share answers and any other answer type are dropped and send no script.
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WeixinManager.WxListen(WeixinManager.OnCodeReturn, ((SendAuth.Resp) resp).code);
            } else {
                WeixinManager.WxListen(WeixinManager.OnAuthError, String.valueOf(resp.errCode));
            }
        }
    }
}
