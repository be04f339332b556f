/*
 * Stand-in for the Egret Native runtime (org.egret.egretnativeandroid.EgretNativeAndroid), a whole
 * engine and renderer that is not rebuilt here. It keeps plain state: the game URL (never fetched:
 * no network call), the root layout, the config, pause and exit, and the external interfaces.
 * The page's side is callFromPage, which does what the page's egret.ExternalInterface.call does,
 * and messagesToPage, what callExternalInterface sent to the page, in order.
 */
package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EgretNativeAndroid {

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    public final Config config = new Config();

    private final Context context;
    private final Map<String, INativePlayer.INativeInterface> externalInterfaces = new HashMap<>();
    private final List<String[]> sentToPage = new ArrayList<>();
    private FrameLayout rootLayout;
    private String gameUrl;
    private boolean paused;
    private boolean exited;

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    public boolean checkGlEsVersion() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        return info.reqGlEsVersion >= 0x20000;
    }

    public boolean initialize(String url) {
        gameUrl = url;
        rootLayout = new FrameLayout(context);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootLayout;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void exitGame() {
        exited = true;
    }

    public boolean isExited() {
        return exited;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface callback) {
        externalInterfaces.put(name, callback);
    }

    public void callExternalInterface(String name, String message) {
        synchronized (sentToPage) {
            sentToPage.add(new String[]{name, message});
        }
    }

    /** The page's egret.ExternalInterface.call(name, message). */
    public void callFromPage(String name, String message) {
        INativePlayer.INativeInterface callback = externalInterfaces.get(name);
        if (callback != null) {
            callback.callback(message);
        }
    }

    /** What the page heard on the interface of that name, in order. */
    public List<String> messagesToPage(String name) {
        List<String> messages = new ArrayList<>();
        synchronized (sentToPage) {
            for (String[] sent : sentToPage) {
                if (sent[0].equals(name)) {
                    messages.add(sent[1]);
                }
            }
        }
        return messages;
    }
}
