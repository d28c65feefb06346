// Stand-in for the game platform SDK: the events the SDK pushes to the game.
package com.game.sdk.dialog.face;

import com.game.sdk.api.event.GameSwitchXHEvent;

public interface GameSDKListener {
    void onWebSocketHeart(String message);

    void onSwitchAccount(boolean b);

    void onSwitchXhUser(GameSwitchXHEvent gameSwitchXHEvent);
}
