/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * where the SDK calls its plug-ins.
 */
package com.zsgfgamexiaomi.plugin;

public enum PluginNode {
    ONAPPLICATION_ONCREATE,
    AFTER_LOGIN,
    SET_GAME_ROLE
}
