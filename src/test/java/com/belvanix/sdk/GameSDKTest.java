/*
 * Robolectric tests that start AppActivity before each test and check GameSDK's effects through
 * what it leaves behind: log lines under the tags TeaAgent and sdk, and shadow toasts. GameSDK,
 * PayTask and the toast switch keep static state across tests, so resetStatics restores it after
 * each one. log and awaitToast are shared with WXEntryActivityTest and GameStart.
 */
package com.belvanix.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.pay.heepay.HeePay;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameSDKTest {

    /** The lines logged under a tag; TeaAgent's are the analytics reports. */
    public static String log(String tag) {
        // Messages are joined with newlines so a test can assert order; for example,
        // "SDKOnPause成功\nSDKOnStop成功" proves that the pause line came right before the stop line.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    /** Waits for the payment thread, runs the main looper, and gives the latest toast. */
    public static String awaitToast(int shownBefore) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about 5 seconds, and stops once the toast
        // count passes shownBefore. If no toast appears, it returns the earlier latest toast, or
        // null.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == shownBefore; i++) {
            Thread.sleep(10);
            // Idling the main looper runs toasts posted to it from another thread; without this
            // the count would not change.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private ActivityController<AppActivity> game;

    @Before
    public void startGame() {
        // setup drives create, start and resume, so GameSDK.init and the resume forwards have
        // already run when each test begins.
        game = Robolectric.buildActivity(AppActivity.class).setup();
    }

    @After
    public void resetStatics() {
        // These are the defaults the tests assume: Alipay unpaid, limit 0 so purchases are
        // reported, price 100, and toasts off.
        PayTask.setPaid(false);
        GameSDK.priceLimit("0");
        GameSDK.goodPrice("100");
        GameSDK.bShwoToast = false;
    }

    @Test
    public void startReadsTheManifestAndSetsUpAnalytics() {
        assertEquals("official", GameSDK.UMENG_CHANNEL);
        assertTrue(log("TeaAgent").contains("init appName=fhzj channel=official aid=100001"));
    }

    @Test
    public void lifecycleIsHandedToGameSDK() {
        // The onResume report checked below was logged by setup, not by this chain.
        game.pause().stop().destroy();
        assertTrue(log("TeaAgent").contains("onResume AppActivity appName=fhzj"));
        assertTrue(log("sdk").contains("SDKOnPause成功\nSDKOnStop成功"));
        assertTrue(log("sdk").endsWith("SDKOnDestroy成功"));
    }

    @Test
    public void alipayRechargeIsToldAndReported() throws InterruptedException {
        // The stub answers 6001 here, so the first toast is a failure, reported with the default
        // price of 100.
        AlipayRecharge.recharge("order=1");
        assertEquals("支付失败", awaitToast(0));
        assertTrue(log("TeaAgent").contains("success=false amount=100"));

        PayTask.setPaid(true);
        // The price set before a recharge becomes the reported amount, 600 here.
        GameSDK.goodPrice("600");
        AlipayRecharge.recharge("order=2");
        assertEquals("支付成功", awaitToast(1));
        assertTrue(log("TeaAgent").contains("success=true amount=600"));
    }

    @Test
    public void priceLimitTurnsPurchaseReportsOffAndOn() {
        // Limits 1 and 2 both suppress purchase reports; only limit 0 lets them through.
        GameSDK.priceLimit("1");
        GameSDK.setPurchase(true);
        GameSDK.priceLimit("2");
        GameSDK.setPurchase(true);
        assertFalse(log("TeaAgent").contains("purchase"));

        GameSDK.priceLimit("0");
        GameSDK.setPurchase(true);
        // A price that is not a number makes the next setPurchase report nothing. Only one
        // purchase line then exists, which is why its first and last index are equal.
        GameSDK.goodPrice("six");
        GameSDK.setPurchase(true);
        String reports = log("TeaAgent");
        assertTrue(reports.contains("number=1 payment=null currency=null success=true amount=100"));
        assertEquals(reports.indexOf("purchase"), reports.lastIndexOf("purchase"));
    }

    @Test
    public void loginSuccessReportsARegisterUnderTheChannel() {
        GameSDK.LoginSuccessReport("{}");
        assertTrue(log("TeaAgent").contains("register method=official success=true"));
    }

    @Test
    public void heePayGetsActivityResultsOnlyWhilePaying() {
        Activity activity = game.get();
        Intent payScreen = new Intent("heepay.PAY");
        // Before isweixing is set, this result gives no toast, because GameSDK does not hand it to
        // HeePay.
        activity.startActivityForResult(payScreen, 7);
        shadowOf(activity).receiveResult(payScreen, Activity.RESULT_OK, null);
        assertNull(ShadowToast.getTextOfLatestToast());

        HeePay.isweixing = true;
        assertTrue(GameSDK.isHfbPaying());
        shadowOf(activity).receiveResult(payScreen, Activity.RESULT_OK, null);
        // isHfbPaying follows HeePay.isweixing, which HeePay.onActivityResult clears.
        assertFalse(GameSDK.isHfbPaying());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(log("TeaAgent").contains("success=true"));

        HeePay.isweixing = true;
        // RESULT_CANCELED, like any code other than RESULT_OK, counts as a failure.
        shadowOf(activity).receiveResult(payScreen, Activity.RESULT_CANCELED, null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(log("TeaAgent").contains("success=false"));
    }

    @Test
    public void loginToastIsShownOnlyWhileEnabled() {
        GameSDK.SDKLogin("weixin");
        GameSDK.SDKLogout();
        // Login and logout log either way; only the toast depends on bShwoToast.
        assertTrue(log("sdk").contains("sdk登录开始===\nsdk登出开始"));
        assertNull(ShadowToast.getTextOfLatestToast());

        GameSDK.bShwoToast = true;
        GameSDK.SDKLogin("weixin");
        assertEquals("sdk登录开始===", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitFinishesTheActivityAndEndsTheProcess() {
        int[] status = {-1};
        // This manager refuses System.exit, records its status and throws, so SDKExit returns to
        // the test instead of ending the JVM. checkPermission is left empty so that setting and
        // clearing the manager stay allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int exitStatus) {
                status[0] = exitStatus;
                throw new SecurityException("exit refused by the test");
            }
        });
        try {
            assertThrows(SecurityException.class, GameSDK::SDKExit);
        } finally {
            // Cleared in finally so later tests run without it.
            System.setSecurityManager(null);
        }
        assertTrue(game.get().isFinishing());
        // Both checks hold only if finish runs before exit, since the refused exit throws out of
        // SDKExit.
        assertEquals(0, status[0]);
    }
}
