/*
 * Sends game analytics to the AppLog SDK: initStats configures and starts it on the UI thread, and
 * register and onChargeSuccess report a registration and a purchase through GameReportHelper.
 */
package org.cocos2dx.javascript.stats;

import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

import org.cocos2dx.javascript.AppActivity;

public class OceanEngineStats {
    public static void initStats(String appId,String channel) {

        Log.v("MIConst.compositeTag", "OceanEngineStats " +
                "initStats appId:" + appId + "channel:" + channel);

        AppActivity.Get().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // appId and channel come straight from the caller, and the config is built on the
                // UI thread just before AppLog.init uses it.
                InitConfig config = new InitConfig(appId, channel);
                config.setUriConfig(0);
                // Turns off the SDK's own log output before init.
                AppLog.setEnableLog(false);
                config.setEnablePlay(true);// 设置是否开启游戏数据收集
                AppLog.init(AppActivity.Get(), config);

            }
        });
    }
        /**
     * 注册成功时统计
     */
        public static void register(){
            Log.v("OceanEngine", "register");
            GameReportHelper.onEventRegister("wechat",true);//用户注册成功，方式为wechat
        }


        /**
         * 支付成功时统计
         * @param productName 商品名称
         * @param productId 商品编号
         * @param buNum 购买数量
         * @param currencyAmount 支付金额
         */
        public static void onChargeSuccess(String productName,String productId,String buNum,String currencyAmount){
            Log.v("OceanEngine", "purchase,productName="+productName+",productId="+productId+",buNum="+buNum+",currencyAmount="+currencyAmount);
        //类型为gift，支付渠道为wechat，币种为￥，购买成功true
            GameReportHelper.onEventPurchase("gift", productName, productId, Integer.valueOf(buNum),"wechat","￥",true, Integer.valueOf(currencyAmount));
        }

}
