/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * the answer to Sdk.exit.
 */
package com.zsgfgamexiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String error, String trace);
}
