/*
 * Runs the game's start-up path once as a Robolectric test, calling GameSDK as the native layer
 * would: login, a register report, an Alipay recharge, a WeChat order, a pause and resume, then
 * exit. Each input can be overridden by a system property.
 */
package org.cocos2dx.cpp;

import static com.belvanix.sdk.GameSDKTest.awaitToast;

import com.belvanix.sdk.AlipayRecharge;
import com.belvanix.sdk.GameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The README's start, not a test: calls GameSDK as the native layer would and prints what comes back. */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void run() throws InterruptedException {
        // Robolectric's log lines go to stdout, so a run shows every TeaAgent and sdk line.
        ShadowLog.stream = System.out;
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        System.out.println("channel read by GameSDK.init: " + GameSDK.UMENG_CHANNEL);

        GameSDK.SDKLogin(System.getProperty("login", "weixin"));
        GameSDK.LoginSuccessReport("{}");
        GameSDK.goodPrice(System.getProperty("price", "600"));
        GameSDK.priceLimit(System.getProperty("limit", "0"));
        // With the PayTask stub left unpaid, this toast reads 支付失败.
        AlipayRecharge.recharge(System.getProperty("payInfo", "out_trade_no=1"));
        System.out.println("toast: " + awaitToast(0));

        // wxOrder holds SDKWXPay's seven arguments, comma-separated in call order. The last one
        // must parse as an int, and a field containing a comma would shift every later argument.
        String[] order = System.getProperty("wxOrder", "prepay1,nonce1,wxapp1,sign1,partner1,Sign=WXPay,1")
                .split(",");
        GameSDK.SDKWXPay(order[0], order[1], order[2], order[3], order[4], order[5], Integer.parseInt(order[6]));

        game.pause().resume();
        // No security manager is set here, unlike in GameSDKTest, so the exit that SDKExit
        // requests ends the run.
        GameSDK.SDKExit();
    }
}
