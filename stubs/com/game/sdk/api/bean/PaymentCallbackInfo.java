// Stand-in for the game platform SDK: a completed payment.
package com.game.sdk.api.bean;

public class PaymentCallbackInfo {
}
