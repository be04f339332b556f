/*
 * Tests how SDK initialisation depends on the two runtime permissions, and how doSdkParams waits
 * for it. Without the permissions the activity requests them with request code 1, and
 * onRequestPermissionsResult is called directly here to play the user's answer. Params asked for
 * before init are held and sent once both permissions are granted. A denial or a failed init
 * instead shows a dialog whose positive button leaves the app, by two different routes.
 */
package com.dordevan.yqxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;

import com.zsgfgamexiaomi.Platform;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

public class SdkInitTest extends GameTestBase {
    /**
     * The permissions are in the same order the activity requests them, so each result lines up
     * with its name.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    /**
     * Clicks the dialog's positive button and runs what the click queued on the main looper.
     */
    private void clickPositive(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paramsAskedBeforeInitAreSentOnceBothPermissionsAreGranted() throws Exception {
        start(false);
        page("doSdkParams", "");
        assertNull(lastAnswer("doSdkParams"));

        // Granting both permissions starts the SDK, which answers the held doSdkParams at once,
        // and no permission dialog appears.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{GRANTED, GRANTED});

        JSONObject params = lastAnswer("doSdkParams");
        assertEquals("200", params.getString("SDK_BIG"));
        assertEquals("10", params.getString("SDK_SMALL"));
        assertEquals("2", params.getString("BVER"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void paramsAreSentWhenAskedAfterInit() throws Exception {
        start(true);
        assertNull(lastAnswer("doSdkParams"));

        page("doSdkParams", "");

        assertEquals(1, answers("doSdkParams").size());
        assertEquals("2", lastAnswer("doSdkParams").getString("BVER"));
    }

    @Test
    public void aDeniedPermissionShowsTheDialogWhoseExitFinishes() throws Exception {
        start(false);
        page("doSdkParams", "");

        // Empty result arrays, as when the request is cancelled, count as a denial and show the
        // permission dialog.
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("相关权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // One denial out of the two is enough to show the dialog, and the held params are still
        // not sent.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{GRANTED, DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("相关权限", shadowOf(dialog).getTitle());
        assertNull(lastAnswer("doSdkParams"));

        clickPositive(dialog);

        assertTrue(activity.isFinishing());
        // This exit finishes the activity and kills the process directly. The failed-init dialog
        // below leaves through the engine's exit instead.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aFailedInitShowsTheDialogWhoseExitLeavesThroughTheSdk() throws Exception {
        start(true);
        page("doSdkParams", "");
        int sent = answers("doSdkParams").size();

        // The init failure callback adds no params answer, as the count taken before it shows.
        Platform.getInstance().getInitNotifier().onFailed("network", "");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle());
        assertEquals(sent, answers("doSdkParams").size());
        assertFalse(engine.isExited());

        clickPositive(dialog);

        assertTrue(engine.isExited());
        assertTrue(activity.isFinishing());
    }
}
