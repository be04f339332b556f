/*
 * Tests two plug-ins: the oaid plug-in that runs when the application is created, and the check
 * for stopped role creation, which blocks the game with a qkfx AlertDialog. The first test reads
 * what the app's own start logged and stored. The others sign in, set the stop fields on the user,
 * and then submit a role.
 */
package com.dordevan.yqxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.qk.plugin.oaid.OnApplicationOnCreatePlugin;
import com.zsgfgamexiaomi.User;
import com.zsgfgamexiaomi.entity.UserInfo;
import com.zsgfgamexiaomi.utility.AppConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class PluginsTest extends GameTestBase {

    @Test
    public void theOaidIsStoredWhenTheAppIsCreatedInItsMainProcess() {
        // Keeps the last "oaid: " line logged under the qk. tag. The id is the text between that
        // prefix and the next space, and 36 characters is the length of a UUID string.
        String logged = null;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("qk.")) {
            if (log.msg.startsWith("oaid: ")) {
                logged = log.msg.substring("oaid: ".length(), log.msg.indexOf(' ', "oaid: ".length()));
            }
        }
        assertEquals(36, logged.length());
        assertEquals(logged, AppConfig.getInstance().getConfigValue("plugin_oaid"));

        // Clears the stored oaid so the check below can show that nothing is stored again.
        AppConfig.getInstance().addConfigValue("plugin_oaid", null);
        // Makes this pid's process a ":remote" one, so the plug-in sees it is not running in the
        // main process and stores nothing.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
                "com.dordevan.yqxxx:remote", Process.myPid(), null);
        shadowOf((ActivityManager) application().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(other));
        new OnApplicationOnCreatePlugin().callPlugin(application());
        assertNull(AppConfig.getInstance().getConfigValue("plugin_oaid"));
    }

    private UserInfo signInWithRoleCreationStoppedAt(String stopCreateTime) throws Exception {
        start(true);
        page("doSdkLogin", "");
        UserInfo user = User.getInstance().getUserInfo();
        // A null time means role creation is not stopped.
        user.setStopCreateRole(stopCreateTime != null);
        user.setStopCreateTime(stopCreateTime);
        return user;
    }

    @Test
    public void aRoleMadeAfterStopCreateTimeGetsTheBlockingDialogWhoseCloseExits() throws Exception {
        signInWithRoleCreationStoppedAt("1000");

        // The role time 2000 is after the stop time 1000, so the blocking dialog shows.
        submitRole("ENTER_SERVER", "0", "2000");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertSame(com.qk.plugin.qkfx.AlertDialog.class, dialog.getClass());
        assertTrue(dialog.isShowing());
        assertFalse(engine.isExited());
        // The close button is found by the id AlertDialogLayout gives it. Its click exits the
        // engine and finishes the activity once the looper idles.
        dialog.findViewById(10004).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine.isExited());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noDialogForAnOlderRoleOrAUserWhoMayCreateRoles() throws Exception {
        signInWithRoleCreationStoppedAt("1000");
        // 500 is before the stop time 1000, so no dialog appears. With stopping turned off, even
        // 2000 gets no dialog, and both submits are still answered.
        submitRole("ENTER_SERVER", "0", "500");
        assertNull(ShadowDialog.getLatestDialog());

        User.getInstance().getUserInfo().setStopCreateRole(false);
        submitRole("ENTER_SERVER", "0", "2000");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(2, answers("doSdkSubmit").size());
    }
}
