// Stand-in for the game platform SDK: why a payment failed.
package com.game.sdk.api.bean;

public class PaymentErrorMsg {
    private final String msg;

    public PaymentErrorMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
