/*
 * Robolectric tests of the page commands the app answers through the engine: role submission, pay
 * and unknown commands, package info, APK install and the back key. Each test starts the app
 * through GameTestBase, plays page calls with page or submitRole, and reads the answers sent back
 * to the page under the same command name. RoleRecorder is registered on the SET_GAME_ROLE plug-in
 * node, so the roles handed to the SDK can be checked next to the answers.
 */
package com.dordevan.yqxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;

import com.zsgfgamexiaomi.entity.GameRoleInfo;
import com.zsgfgamexiaomi.plugin.IPlugin;
import com.zsgfgamexiaomi.plugin.PluginManager;
import com.zsgfgamexiaomi.plugin.PluginNode;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CommandsTest extends GameTestBase {

    /** Each role the SDK was handed, as "roleId roleCTime isCreate". */
    public static class RoleRecorder implements IPlugin {
        /**
         * The list is static so the test can read it without a reference to the registered
         * instance. Because it keeps entries across calls and tests, it is cleared before each
         * submission.
         */
        static final List<String> roles = new ArrayList<>();

        @Override
        public void callPlugin(Object... args) {
            // args[1] is taken as the GameRoleInfo and args[2] as the isCreate flag. A call with
            // another argument shape fails here with a cast or index exception.
            GameRoleInfo role = (GameRoleInfo) args[1];
            roles.add(role.getGameRoleID() + " " + role.getRoleCreateTime() + " " + args[2]);
        }
    }

    /**
     * Submits role r1 with roleCTime 100, checks that the answer reports success, and returns a
     * copy of only the roles recorded for this submission, so later clears can't change it.
     */
    private List<String> submit(String envType, String isWelcome) throws Exception {
        RoleRecorder.roles.clear();
        submitRole(envType, isWelcome, "100");
        assertEquals("1", lastAnswer("doSdkSubmit").getString("isSuccess"));
        return new ArrayList<>(RoleRecorder.roles);
    }

    @Test
    public void submitHandsTheRoleToTheSdkByEnvType() throws Exception {
        PluginManager.getInstance().registerPlugin(PluginNode.SET_GAME_ROLE, new RoleRecorder());
        start(true);

        // The expectations trace the rules. LEVEL_UP hands the role on once as not created.
        // ENTER_SERVER with isWelcome 1 hands it on twice, first as created and then as not.
        // ENTER_SERVER with 0 hands it on once. EXIT_SERVER succeeds without handing it on.
        assertEquals(List.of("r1 100 false"), submit("LEVEL_UP", "0"));
        assertEquals(List.of("r1 100 true", "r1 100 false"), submit("ENTER_SERVER", "1"));
        assertEquals(List.of("r1 100 false"), submit("ENTER_SERVER", "0"));
        assertEquals(List.of(), submit("EXIT_SERVER", "0"));
        RoleRecorder.roles.clear();
        // A null isWelcome leaves the field out of the JSON. The submit then fails with an errmsg
        // and no role is handed on.
        submitRole("LEVEL_UP", null, "100");
        assertEquals("角色信息提交失败。", lastAnswer("doSdkSubmit").getString("errmsg"));
        assertEquals(List.of(), RoleRecorder.roles);
        // Four successful submissions plus the failed one make five, so every submission gets an
        // answer, failed or not.
        assertEquals(5, answers("doSdkSubmit").size());
    }

    @Test
    public void payAndUnknownCommandsSendErrmsg() throws Exception {
        start(true);

        // Pay still answers with an error even when an amount is given, as does an unknown cmd
        // such as doSdkShare.
        page("doSdkPay", "{\"amount\":\"6\"}");
        page("doSdkShare", "");

        assertEquals("暂时没有充值方式。", lastAnswer("doSdkPay").getString("errmsg"));
        assertEquals("未定义的接口名称，调用Native接口失败。", lastAnswer("doSdkShare").getString("errmsg"));
    }

    @Test
    public void pkgInfoReportsTheAppAndTheKeptUuid() throws Exception {
        start(true);

        page("doSdkPkgInfo", "");
        // Package info is asked for twice so the uuid in both answers can be compared, showing it
        // is kept rather than made anew each time.
        page("doSdkPkgInfo", "");

        JSONObject info = lastAnswer("doSdkPkgInfo");
        assertEquals("yqxxx", info.getString("appName"));
        assertEquals("com.dordevan.yqxxx", info.getString("pkgName"));
        assertEquals("1.0.0", info.getString("verName"));
        assertEquals("1", info.getString("verCode"));
        JSONObject sysInfo = new JSONObject(info.getString("sysInfo"));
        File keychain = new File(Environment.getExternalStorageDirectory(), "tencent_keychain");
        // The uuid is the content of the tencent_keychain file in external storage, read as UTF-8.
        assertEquals(new String(Files.readAllBytes(keychain.toPath()), StandardCharsets.UTF_8), sysInfo.getString("uuid"));
        assertEquals(sysInfo.getString("uuid"), new JSONObject(answers("doSdkPkgInfo").get(0).getString("sysInfo")).getString("uuid"));
        assertTrue(sysInfo.getString("deviceModel").contains("_IN_"));
    }

    @Test
    public void pkgInfoAnswersWithoutAUuidWhenExternalStorageIsMissing() throws Exception {
        // Points external storage at a subdirectory that was never created, so no keychain file
        // can be read there. The answer still carries the package name, with an empty uuid.
        ShadowEnvironment.setExternalStorageDirectory(new File(Environment.getExternalStorageDirectory(), "missing").toPath());
        start(true);

        page("doSdkPkgInfo", "");

        JSONObject info = lastAnswer("doSdkPkgInfo");
        assertEquals("com.dordevan.yqxxx", info.getString("pkgName"));
        assertEquals("", new JSONObject(info.getString("sysInfo")).getString("uuid"));
    }

    @Test
    public void installOpensTheInstallerForTheApk() throws Exception {
        start(true);

        page("doSdkInstall", "{\"apkPath\":\"/sdcard/game.apk\"}");

        // The install opens a VIEW activity on the file's URI with the APK MIME type and answers
        // success at once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.fromFile(new File("/sdcard/game.apk")), intent.getData());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("1", lastAnswer("doSdkInstall").getString("isSuccess"));
    }

    @Test
    public void backKeyAsksThenExitsTheGame() throws Exception {
        start(true);

        // dispatchKeyEvent returns true, so the back key is consumed rather than closing the
        // activity. Only a confirm dialog appears, and the engine keeps running.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出游戏", shadowOf(dialog).getTitle());
        assertFalse(engine.isExited());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click left queued on the main looper. The exit and the finish can only be
        // seen after that.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(engine.isExited());
        assertTrue(activity.isFinishing());
    }
}
