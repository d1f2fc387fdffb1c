/*
 * Runs an Alipay payment on a worker thread and handles the outcome through a static Handler,
 * which shows a toast and reports the result through GameSDK.setPurchase. init must run before
 * recharge, because both the PayTask and the toasts use the stored activity. Each recharge call
 * starts its own thread, and all of those threads post to the one shared handler.
 */
package com.belvanix.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayRecharge {

    public static Activity appActivity = null;

	/**
	 * Value put in Message.what by the worker so that handleMessage can pick out pay results;
	 * other values fall to default and are ignored.
	 */
	private static final int SDK_PAY_FLAG = 1;

    private static final int SDK_AUTH_FLAG = 2;
    
    /**
     * init
     * @param activity
     */
    public static void init(Activity activity) {
    	appActivity = activity;
    }
    
    static public void recharge(final String payInfo){
       Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(appActivity);
                Log.i("alipayInfo", payInfo);
                // payV2 is called on this worker thread instead of the UI thread, and its result
                // map reaches the handler as the message object.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread   payThread = new Thread(payRunnable);
        payThread.start();
        
        }
    
    /**
     * Built without an explicit looper, so it handles messages on the thread that first
     * initializes this class.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // TextUtils.equals accepts null, so a missing status, or any value other than
                    // "9000", takes the failure branch below.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(appActivity, "支付成功", Toast.LENGTH_SHORT).show();
						GameSDK.setPurchase(true);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(appActivity, "支付失败", Toast.LENGTH_SHORT).show();
						GameSDK.setPurchase(false);
                    }
                    break;
                }
				
                default:
                    break;
            }
        };
    };
    
}
