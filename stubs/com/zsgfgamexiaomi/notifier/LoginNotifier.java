/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * the answer to User.login.
 */
package com.zsgfgamexiaomi.notifier;

import com.zsgfgamexiaomi.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String error, String trace);

    void onCancel();
}
