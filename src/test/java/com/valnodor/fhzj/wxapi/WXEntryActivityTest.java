/*
 * Robolectric tests of the WeChat path. They check that SDKWXPay's order reaches the WeChat API as
 * a PayReq, and that WXEntryActivity passes replies on so pay replies give a toast and a purchase
 * report, while other replies give neither. Each test first starts AppActivity so that GameSDK is
 * initialised as it is in the app.
 */
package com.valnodor.fhzj.wxapi;

import static com.belvanix.sdk.GameSDKTest.log;
import static org.junit.Assert.*;

import com.belvanix.sdk.GameSDK;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.extension.WeChatExtension;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void startGame() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void wxPaySendsTheOrderToWeChat() {
        List<PayReq> sent = new ArrayList<>();
        // The proxy records each call's first argument as a PayReq; only sendReq is expected, and
        // it returns add's true.
        WeChatExtension.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[] {IWXAPI.class}, (proxy, method, args) -> sent.add((PayReq) args[0]));
        try {
            GameSDK.SDKWXPay("prepay1", "nonce1", "wxapp1", "sign1", "partner1", "Sign=WXPay", 1700000000);
        } finally {
            // Reset in finally so later code starts without the proxy and recharge builds a fresh
            // handle.
            WeChatExtension.api = null;
        }
        assertEquals(1, sent.size());
        PayReq req = sent.get(0);
        // Shows how SDKWXPay's arguments map: the third is appId, the fifth partnerId, the first
        // prepayId, the sixth packageValue and the second nonceStr.
        assertEquals("wxapp1 partner1 prepay1 Sign=WXPay nonce1 1700000000 sign1", String.join(" ",
                req.appId, req.partnerId, req.prepayId, req.packageValue, req.nonceStr, req.timeStamp, req.sign));
    }

    /** Opens the entry activity as WeChat does, hands it the reply and checks that it closes. */
    private static void reply(BaseResp resp) {
        // setup runs the entry activity's lifecycle before the reply arrives, as launching it from
        // WeChat would.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(resp);
        // The activity closes itself after a reply of any type.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void payRepliesAreToldAndReported() {
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        reply(paid);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(log("TeaAgent").contains("success=true"));

        PayResp cancelled = new PayResp();
        // A user cancel is reported as a failure, like any code other than ERR_OK.
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        reply(cancelled);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(log("TeaAgent").contains("success=false"));
    }

    @Test
    public void otherRepliesAreOnlyLogged() {
        // A login reply is not COMMAND_PAY_BY_WX, so onResp only logs it.
        reply(new SendAuth.Resp());
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(log("TeaAgent").contains("purchase"));
    }
}
