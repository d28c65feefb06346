/*
 * The test expects paySucess only when billing reports success, else payError.
 */
package com.renribex.sdkproxy.listener;

public interface SdkPayListener {
    void paySucess();

    void payError(String msg);
}
