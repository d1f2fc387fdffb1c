/*
 * Activity launched by the WeChat SDK to deliver events to this app: it hands the received intent
 * to an IWXAPI, with itself as the event handler, and forwards each request and response to
 * WeChatExtension. The api field starts as WeChatExtension.api and is created from
 * Constants.APP_ID only when that is null.
 */
package com.valnodor.fhzj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.extension.WeChatExtension;
import org.cocos2dx.pay.wechat.Constants;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    // IWXAPI 是第三方app和微信通信的openapi接口
    public static IWXAPI api = WeChatExtension.api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWxIntent();
    }

    public void getWxIntent() {
        Log.i("getWxIntent", "在WXEntryActivity中将接收到的intent及实现了IWXAPIEventHandler接口的对象传递给IWXAPI接口的handleIntent方法");

        // Fallback for when WeChatExtension has not created its api instance.
        if (api == null)
            // 通过WXAPIfactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(this, Constants.APP_ID);

        if (api != null)
            api.handleIntent(getIntent(), this);
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Uses api without a null check, relying on getWxIntent in onCreate having set it.
        api.handleIntent(intent, this);
        // Closes the activity once the new intent has been handled.
        finish();
    }

    public void onReq(BaseReq req) {
        Log.i("onReqp-------------", "onReq");
        WeChatExtension.onReq(req);
    }

    public void onResp(BaseResp resp) {
        Log.i("onReqp-------------", "onResp");
        WeChatExtension.onResp(resp);
        // The activity closes after delivering a response, while onReq leaves it open.
        finish();
    }

}
