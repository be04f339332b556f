/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * the answer to User.logout.
 */
package com.zsgfgamexiaomi.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String error, String trace);
}
