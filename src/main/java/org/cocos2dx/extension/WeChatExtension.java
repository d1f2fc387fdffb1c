/*
 * Holds the shared WeChat API handle and receives WeChat's requests and replies. Only pay replies
 * act: they show a toast and report the outcome to GameSDK.setPurchase, while every other request
 * or reply is only logged.
 */
package org.cocos2dx.extension;

import android.util.Log;
import android.widget.Toast;

import com.belvanix.sdk.GameSDK;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * WeChat's side of the game: the api that WeixinRecharge creates, and the replies WXEntryActivity hands on.
 */
public class WeChatExtension {

    private static final String TAG = "WeChatExtension";

    /**
     * Created lazily by WeixinRecharge.recharge; the tests swap in a proxy and reset it to null,
     * so the next recharge builds a real one.
     */
    public static IWXAPI api = null;

    public static void onReq(BaseReq req) {
        Log.d(TAG, "onReq type=" + req.getType());
    }

    public static void onResp(BaseResp resp) {
        Log.d(TAG, "onResp type=" + resp.getType() + " errCode=" + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Only ERR_OK counts as paid; a user cancel or any other error code is reported as a
            // failure.
            boolean isSuccess = resp.errCode == BaseResp.ErrCode.ERR_OK;
            Toast.makeText(GameSDK.appActivity, isSuccess ? "支付成功" : "支付失败", Toast.LENGTH_SHORT).show();
            GameSDK.setPurchase(isSuccess);
        }
    }
}
