/*
 * Sends a WeChat pay request built from the order fields stored on GameSDK. On first use it
 * creates and registers the shared handle in WeChatExtension.api.
 */
package org.cocos2dx.pay.wechat;

import android.util.Log;

import com.belvanix.sdk.GameSDK;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.extension.WeChatExtension;

/**
 * Sends the order that GameSDK.SDKWXPay stored to WeChat; WeChat answers through WXEntryActivity.
 */
public class WeixinRecharge {

    public void recharge() {
        // Created once, so later payments and the reply path share one handle.
        if (WeChatExtension.api == null) {
            WeChatExtension.api = WXAPIFactory.createWXAPI(GameSDK.appActivity, Constants.APP_ID);
            WeChatExtension.api.registerApp(Constants.APP_ID);
        }
        PayReq req = new PayReq();
        req.appId = GameSDK.appid;
        req.partnerId = GameSDK.partnerid;
        req.prepayId = GameSDK.prepayid;
        req.packageValue = GameSDK.packageStr;
        req.nonceStr = GameSDK.noncestr;
        // PayReq wants text, so 1700000000 becomes "1700000000", as WXEntryActivityTest checks.
        req.timeStamp = String.valueOf(GameSDK.timestamp);
        req.sign = GameSDK.sign;
        // sendReq's boolean only tells whether the request was handed to WeChat; the outcome
        // arrives later through WeChatExtension.onResp.
        Log.d("WeixinRecharge", "sendReq " + req.prepayId + ": " + WeChatExtension.api.sendReq(req));
    }
}
