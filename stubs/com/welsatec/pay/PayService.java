// Stand-in for the payment services of the app (Alipay, WeChat Pay): billing is not rebuilt here.
// Every payment answers unpaid, unless a test's own call has set the answer to paid.
package com.welsatec.pay;

import android.app.Activity;

public final class PayService {

    private static volatile boolean paid;

    private PayService() {
    }

    /** For tests only: whether the following payments answer paid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** Asks the service of the pay way ("101" Alipay, "102" WeChat) to pay the order; true when paid. */
    public static boolean pay(Activity activity, String payWay, String orderData) {
        // Ignores payWay and orderData; no pay service is asked.
        return paid;
    }
}
