/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * a plug-in registrar, listed by the app and loaded by GameApplication.
 */
package com.zsgfgamexiaomi.plugin;

public interface IPluginInit {
    void registerPlugins(PluginManager pluginManager);
}
