/*
 * Stand-in for the Egret Native runtime's INativePlayer (not the real engine):
 * only the callback interface that the external interfaces are registered with.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    interface INativeInterface {
        void callback(String message);
    }
}
