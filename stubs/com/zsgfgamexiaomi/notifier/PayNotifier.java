/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * the answer to a payment.
 */
package com.zsgfgamexiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderID, String extrasParams);

    void onFailed(String cpOrderID, String error, String trace);

    void onCancel(String cpOrderID);
}
