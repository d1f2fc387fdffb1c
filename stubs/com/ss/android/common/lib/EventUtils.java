/*
 * Stand-in for the TeaAgent analytics SDK's event reports, whose server is not here: each event is
 * logged through TeaAgent.report with its values.
 */
package com.ss.android.common.lib;

import com.ss.android.common.applog.TeaAgent;

public class EventUtils {

    public static void setPurchase(String contentType, String contentName, String contentId, int contentNumber,
                                   String paymentChannel, String currency, boolean isSuccess, int currencyAmount) {
        TeaAgent.report("purchase type=" + contentType + " name=" + contentName + " id=" + contentId
                + " number=" + contentNumber + " payment=" + paymentChannel + " currency=" + currency
                + " success=" + isSuccess + " amount=" + currencyAmount);
    }

    public static void setRegister(String method, boolean isSuccess) {
        TeaAgent.report("register method=" + method + " success=" + isSuccess);
    }
}
