package org.cocos2dx.javascript.stats;

import static org.cocos2dx.javascript.GameHost.launch;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OceanEngineStatsTest {
    @Before
    public void start() throws Exception {
        launch();
    }

    private static List<String> reports() {
        List<String> reports = new ArrayList<>();
        // Log messages under AppLog, kept in the order they were written.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
            reports.add(item.msg);
        }
        return reports;
    }

    @Test
    public void initStartsAppLogWithTheAppIdAndChannel() {
        OceanEngineStats.initStats("164001", "huawei");

        assertEquals(List.of("init appId:164001 channel:huawei"), reports());
    }

    @Test
    public void registerReportsAWechatSignUp() {
        OceanEngineStats.register();

        // register reports a successful wechat sign-up; it takes no arguments.
        assertEquals(List.of("register {\"method\":\"wechat\",\"is_success\":true}"), reports());
    }

    @Test
    public void chargeReportsThePurchase() {
        OceanEngineStats.onChargeSuccess("Gem pack", "gem_6", "2", "600");

        // The count and amount strings become JSON numbers, so "2" gives 2 and "600" gives 600;
        // the type gift, the channel wechat and the currency ￥ are fixed.
        assertEquals(List.of("purchase {\"type\":\"gift\",\"name\":\"Gem pack\",\"id\":\"gem_6\",\"count\":2,"
                + "\"channel\":\"wechat\",\"currency\":\"￥\",\"is_success\":true,\"amount\":600}"), reports());
    }
}
