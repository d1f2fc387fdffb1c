package org.cocos2dx.pay.heepay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belvanix.sdk.GameSDK;

public class HeePay {

    public static Activity appActivity = null;

    /** A HeePay payment is under way; GameSDK hands it activity results only while this is set. */
    public static boolean isweixing = false;

    public static void init(Activity activity) {
        appActivity = activity;
    }

    /** The payment screen has answered: the payment has ended, paid on RESULT_OK only. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        isweixing = false;
        boolean isSuccess = resultCode == Activity.RESULT_OK;
        Toast.makeText(appActivity, isSuccess ? "支付成功" : "支付失败", Toast.LENGTH_SHORT).show();
        GameSDK.setPurchase(isSuccess);
    }
}
