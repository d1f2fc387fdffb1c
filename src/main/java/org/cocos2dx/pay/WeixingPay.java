/*
 * Keeps the activity given to init in a static field.
 */
package org.cocos2dx.pay;

import android.app.Activity;

public class WeixingPay {

    public static Activity appActivity = null;

    public static void init(Activity activity) {
        appActivity = activity;
    }
}
