/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * the SDK's Application. onCreate loads the plug-in registrars that the app lists in its
 * manifest (meta-data qk_plugins, class names split by commas), lets each register its plug-ins,
 * then calls the ONAPPLICATION_ONCREATE plug-ins with this application.
 */
package com.zsgfgamexiaomi;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.zsgfgamexiaomi.plugin.IPluginInit;
import com.zsgfgamexiaomi.plugin.PluginManager;
import com.zsgfgamexiaomi.plugin.PluginNode;

public class GameApplication extends Application {
    private static final String TAG = "GameApplication";
    private static final String PLUGINS_META_DATA = "qk_plugins";

    @Override
    public void onCreate() {
        super.onCreate();
        PluginManager pluginManager = PluginManager.getInstance();
        for (String name : listedPlugins()) {
            try {
                IPluginInit init = (IPluginInit) Class.forName(name.trim()).getDeclaredConstructor().newInstance();
                init.registerPlugins(pluginManager);
            } catch (ReflectiveOperationException | ClassCastException e) {
                Log.e(TAG, "plug-in " + name + " not loaded", e);
            }
        }
        pluginManager.callPlugin(PluginNode.ONAPPLICATION_ONCREATE, this);
    }

    private String[] listedPlugins() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.getString(PLUGINS_META_DATA) != null) {
                return metaData.getString(PLUGINS_META_DATA).split(",");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "no application info", e);
        }
        return new String[0];
    }
}
