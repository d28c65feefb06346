/*
 * Declares no methods, so an implementing class owes nothing to it.
 */
package com.renribex.sdkproxy.listener;

public interface SdkRealNameListener {
}
