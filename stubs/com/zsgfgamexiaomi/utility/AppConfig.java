/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * the SDK's key-value settings.
 */
package com.zsgfgamexiaomi.utility;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    private final Map<String, String> values = Collections.synchronizedMap(new HashMap<String, String>());

    public static AppConfig getInstance() {
        return instance;
    }

    public void addConfigValue(String key, String value) {
        values.put(key, value);
    }

    public String getConfigValue(String key) {
        return values.get(key);
    }
}
