/*
 * Tests the app's launch: the Application class, the launcher intent, the engine's URL, config and
 * root view, the permission request, the GL ES 2.0 check and the activity lifecycle reaching the
 * engine.
 */
package com.dordevan.yqxxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends GameTestBase {

    @Test
    public void startsTheEngineOnTheGameWithTheSdkJoined() throws Exception {
        start(true);

        assertTrue(application() instanceof GameApplication);
        assertTrue(activity.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
        // The engine loads the URL kept on the SDK singleton, which GameTestBase renews before
        // each test.
        assertEquals(SdkImpl.getInstance().GAME_URL, engine.getGameUrl());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(engine.getRootFrameLayout(), content.getChildAt(0));
        assertTrue(engine.config.immersiveMode);
        assertFalse(engine.config.showFPS);
        assertEquals(30, engine.config.fpsLogTime);
        assertEquals(0, engine.config.loadingTimeout);

        page("doSdkInit", "");
        assertEquals("1", lastAnswer("doSdkInit").getString("isSuccess"));
        // permissions were granted, so the SDK was initialised at start
        page("doSdkParams", "");
        assertEquals("200", lastAnswer("doSdkParams").getString("SDK_BIG"));
    }

    @Test
    public void asksForPermissionsWhenNotGranted() throws Exception {
        start(false);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 is the code SdkInitTest passes back to onRequestPermissionsResult, and
        // the permissions are asked for in this order.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[1]);
        page("doSdkParams", "");
        assertNull(lastAnswer("doSdkParams"));
    }

    @Test
    public void toastsAndStopsWhenTheDeviceLacksGlEs2() {
        // 0x10000 is GL ES 1.0, below the 2.0 the app needs. The launch therefore shows a toast
        // and never adds the engine's view to the content.
        setGlEsVersion(0x10000);
        start(true);

        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertNull(engine.getRootFrameLayout());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void lifecycleReachesTheEngine() {
        start(true);

        // Pause reaches the engine, and so does the resume after a full stop and restart. A new
        // intent followed by pause, stop and destroy leaves the engine paused.
        controller.pause();
        assertTrue(engine.isPaused());
        controller.stop().restart().start().resume();
        assertFalse(engine.isPaused());
        controller.newIntent(new Intent()).pause().stop().destroy();
        assertTrue(engine.isPaused());
    }
}
