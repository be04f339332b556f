/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * keeps the plug-ins of each node, one of each class (registering a class again replaces the one
 * it had), and calls them in the order registered.
 */
package com.zsgfgamexiaomi.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class PluginManager {
    private static final PluginManager instance = new PluginManager();

    private final Map<PluginNode, List<IPlugin>> plugins = new EnumMap<>(PluginNode.class);

    public static PluginManager getInstance() {
        return instance;
    }

    public synchronized void registerPlugin(PluginNode node, IPlugin plugin) {
        List<IPlugin> list = plugins.computeIfAbsent(node, n -> new ArrayList<>());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getClass() == plugin.getClass()) {
                list.set(i, plugin);
                return;
            }
        }
        list.add(plugin);
    }

    public void callPlugin(PluginNode node, Object... args) {
        List<IPlugin> list;
        synchronized (this) {
            list = new ArrayList<>(plugins.getOrDefault(node, new ArrayList<>()));
        }
        for (IPlugin plugin : list) {
            plugin.callPlugin(args);
        }
    }
}
