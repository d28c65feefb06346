/*
 * onLoginSuccess also gets the reply text still JSON-escaped; errors carry codes only.
 */
package com.renribex.sdkproxy.listener;

import com.renribex.sdkproxy.entity.AuthEntity;

public interface SdkLoginListener {
    void onLoginSuccess(AuthEntity authEntity, String json);

    void onError(int code);

    void onError(int code, int sdkCode);

    void accoutSwitch();
}
