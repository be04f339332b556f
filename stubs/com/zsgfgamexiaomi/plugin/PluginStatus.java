/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * the sign-in state handed to the AFTER_LOGIN plug-ins.
 */
package com.zsgfgamexiaomi.plugin;

public enum PluginStatus {
    LOGIN_START,
    LOGIN_SUCCESS,
    LOGIN_FAIL,
    LOGIN_CANCEL,
    LOGOUT
}
