/*
 * Registers SetGameRolePlugin at the set-game-role node, the one handler of this plugin package.
 */
package com.qk.plugin.qkfx;

import android.util.Log;

import com.zsgfgamexiaomi.plugin.IPluginInit;
import com.zsgfgamexiaomi.plugin.PluginManager;
import com.zsgfgamexiaomi.plugin.PluginNode;

public class Manager implements IPluginInit {

    /**
     * Log tag shared with SetGameRolePlugin.
     */
    public static final String TAG="plugin.qkfx";
    @Override
    public void registerPlugins(PluginManager pluginManager) {
        Log.d(TAG,"registerPlugins");
        pluginManager.registerPlugin(PluginNode.SET_GAME_ROLE,new SetGameRolePlugin());
    }
}
