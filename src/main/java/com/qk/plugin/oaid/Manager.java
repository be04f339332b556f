/*
 * Registers this plugin package's handlers: OnApplicationOnCreatePlugin at application creation
 * and AfterLoginPlugin after login.
 */
package com.qk.plugin.oaid;

import android.util.Log;

import com.zsgfgamexiaomi.plugin.IPluginInit;
import com.zsgfgamexiaomi.plugin.PluginManager;
import com.zsgfgamexiaomi.plugin.PluginNode;

public class Manager implements IPluginInit {

    /**
     * Log tag shared with AfterLoginPlugin.
     */
    public static final String TAG="com.qk.plugin";
    @Override
    public void registerPlugins(PluginManager pluginManager) {
        Log.d(TAG,"oaid registerPlugins");
        pluginManager.registerPlugin(PluginNode.ONAPPLICATION_ONCREATE,new OnApplicationOnCreatePlugin());
        pluginManager.registerPlugin(PluginNode.AFTER_LOGIN,new AfterLoginPlugin());
    }
}
