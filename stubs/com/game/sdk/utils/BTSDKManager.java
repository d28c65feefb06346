// Stand-in for the game platform SDK: its billing. No payment can be made here: every order is answered unpaid.
package com.game.sdk.utils;

import android.app.Activity;

import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.bean.PaymentErrorMsg;

public class BTSDKManager {
    private static BTSDKManager instance = new BTSDKManager();

    public static BTSDKManager getInstance() {
        return instance;
    }

    public void showPay(Activity activity, String roleId, int price, String serverId, String subject, String desc,
                        String userdata, OnPaymentListener listener) {
        listener.paymentError(new PaymentErrorMsg("unpaid: " + subject + " (" + price + ") was not paid"));
    }

    public interface OnPaymentListener {
        void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

        void paymentError(PaymentErrorMsg paymentErrorMsg);
    }
}
