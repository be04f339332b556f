/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * a plug-in that the SDK calls at a PluginNode.
 */
package com.zsgfgamexiaomi.plugin;

public interface IPlugin {
    void callPlugin(Object... args);
}
