/*
 * A single static call: PayService.pay reports whether the payment went through for the given way
 * and order data, and a toast tells the user the way used and, on success, the amount.
 */
package com.welsatec.app.qypay;

import android.support.v4.app.FragmentActivity;

import com.welsatec.app.utils.ToastHelper;
import com.welsatec.pay.PayService;

/**
 * Pays a created order through the payment service of the chosen way and tells the user the outcome.
 */
public class IntegrationTools {

    /**
     * @param orderData the order as the server created it
     * @param payWay    "101" 支付宝, "102" 微信
     */
    public static void submitOrder(FragmentActivity activity, String orderPrice, String orderData, String token, String payWay) {
        // Any payWay other than "102" gets the name 支付宝 in the message, not only "101".
        String name = "102".equals(payWay) ? "微信" : "支付宝";
        if (PayService.pay(activity, payWay, orderData)) {
            // orderPrice is placed into the text unchanged; for example, "12.5" gives
            // 支付宝支付成功，打赏12.5元.
            ToastHelper.toastSuccess(activity, name + "支付成功，打赏" + orderPrice + "元");
        } else {
            ToastHelper.toastWarning(activity, name + "支付未完成");
        }
    }
}
