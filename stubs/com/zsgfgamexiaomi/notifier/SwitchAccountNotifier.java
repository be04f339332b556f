/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * told when the player switches account in the SDK.
 */
package com.zsgfgamexiaomi.notifier;

import com.zsgfgamexiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String error, String trace);

    void onCancel();
}
