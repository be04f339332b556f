/*
 * Shared Robolectric setup for the app's tests. Before each test launches MainActivity through the
 * package's launch intent, it gets a fresh SdkImpl singleton and GL ES 2.0. Tests then speak as
 * the page by sending callNative messages to the engine object taken from the activity's
 * nativeAndroid field, and read back the engine's callJS messages, filtered by cmd. start must run
 * before page, answers or the controller, activity and engine fields are used, because those
 * fields are null until then.
 */
package com.dordevan.yqxxx;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as the launcher does and plays the page's side through the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected EgretNativeAndroid engine;

    @Before
    public void newProcess() {
        // SdkImpl is the process's singleton: each start of the app is a new process, with a new one
        ReflectionHelpers.setStaticField(SdkImpl.class, "instance", ReflectionHelpers.callConstructor(SdkImpl.class));
        // 0x20000 is GL ES 2.0 in reqGlEsVersion's encoding, which keeps the major version in the
        // high 16 bits. StartTest lowers it to 0x10000 to take the path for devices without GL ES
        // 2.
        setGlEsVersion(0x20000);
    }

    protected static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Sets the GL ES version that the ActivityManager reports as the device configuration. It only
     * affects a launch if set before start.
     */
    protected static void setGlEsVersion(int version) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = version;
        shadowOf((ActivityManager) application().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    /**
     * With false, READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE stay ungranted. The activity then
     * asks for them and the SDK is not initialised at start, as StartTest and SdkInitTest check.
     */
    protected void start(boolean permissionsGranted) {
        if (permissionsGranted) {
            shadowOf(application()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Intent launch = application().getPackageManager().getLaunchIntentForPackage(application().getPackageName());
        // setup runs create, start, post-create, resume and visible, so the activity is fully up
        // when start returns.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
        // The engine is read from a private field by reflection, so renaming that field breaks
        // every test.
        engine = ReflectionHelpers.getField(activity, "nativeAndroid");
    }

    protected void page(String cmd, String args) throws JSONException {
        // args is sent as a JSON string inside the message, not as a nested object.
        engine.callFromPage("callNative", new JSONObject().put("cmd", cmd).put("args", args).toString());
        // Runs what the call queued on the main looper, so any answers made there are heard before
        // the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's doSdkSubmit of role r1, every other field "0"; isWelcome is left out when null. */
    protected void submitRole(String envType, String isWelcome, String roleCTime) throws JSONException {
        JSONObject role = new JSONObject();
        for (String field : new String[]{"serverId", "serverName", "roleName", "roleLevel", "roleVipLevel", "roleSex",
                "fightPower", "currStone", "factionId", "factionName", "factionJob", "factionJobName", "friendIds"}) {
            role.put(field, "0");
        }
        // putOpt skips a null value, so a null isWelcome leaves the key out instead of storing
        // JSON null.
        role.put("envType", envType).put("roleId", "r1").put("roleCTime", roleCTime).putOpt("isWelcome", isWelcome);
        page("doSdkSubmit", role.toString());
    }

    /** The args of each answer the page heard for cmd, in order. */
    protected List<JSONObject> answers(String cmd) throws JSONException {
        List<JSONObject> answers = new ArrayList<>();
        for (String message : engine.messagesToPage("callJS")) {
            JSONObject obj = new JSONObject(message);
            if (obj.getString("cmd").equals(cmd)) {
                // Each answer's args is itself a JSON string, so it is parsed a second time.
                answers.add(new JSONObject(obj.getString("args")));
            }
        }
        return answers;
    }

    protected JSONObject lastAnswer(String cmd) throws JSONException {
        List<JSONObject> answers = answers(cmd);
        // Returns null when cmd has had no answer, which tests check with assertNull.
        return answers.isEmpty() ? null : answers.get(answers.size() - 1);
    }

    /** Waits for the SDK's timers until the page has heard count answers for cmd. */
    protected List<JSONObject> awaitAnswers(String cmd, int count) throws Exception {
        // Polls every 20 ms for at most 3 seconds, then returns whatever has arrived. A shortfall
        // therefore shows up as a failed assertion after the wait rather than as a hang.
        long end = System.currentTimeMillis() + 3000;
        while (answers(cmd).size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return answers(cmd);
    }
}
