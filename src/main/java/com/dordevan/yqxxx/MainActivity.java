/*
 * Hosts the Egret native runtime in one activity and passes each callback it overrides (lifecycle,
 * key, activity result, permissions) to the SdkImpl singleton. onCreate builds the runtime, checks
 * GL support, gives the runtime to SdkImpl, then starts the game from SdkImpl's GAME_URL and shows
 * the runtime's root layout. The later callbacks rely on that setup having run.
 */
package com.dordevan.yqxxx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import org.egret.egretnativeandroid.EgretNativeAndroid;

public class MainActivity extends Activity {

	private EgretNativeAndroid nativeAndroid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before the GL check, so nativeAndroid is set even when onCreate returns early.
		// onPause and onResume call it without checking.
		nativeAndroid = new EgretNativeAndroid(this);
		if (!nativeAndroid.checkGlEsVersion()) {
			Toast.makeText(this, "This device does not support OpenGL ES 2.0.",
					Toast.LENGTH_LONG).show();
			return;
		}
		//init Source sdk
		SdkImpl.getInstance().onCreate(this, savedInstanceState, nativeAndroid);

		/**
		 * 运行游戏 Run the game
		 */
		if (!nativeAndroid.initialize(SdkImpl.getInstance().GAME_URL)) {
			Toast.makeText(this, "Initialize native failed.",
					Toast.LENGTH_LONG).show();
			return;
		}

		// Reached only when both checks pass. On either failure the activity shows a toast and
		// sets no content view.
		setContentView(nativeAndroid.getRootFrameLayout());
	}

	@Override
	public void onPause() {
		super.onPause();
		nativeAndroid.pause();
		//life cycle-Source sdk
		SdkImpl.getInstance().onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		nativeAndroid.resume();
		//life cycle-Source sdk
		SdkImpl.getInstance().onResume();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the first down event of a back press goes to the SDK, and its return value becomes
		// the consumed flag. Repeats and the up event fall through to normal dispatch.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && 
			(event.getAction() == KeyEvent.ACTION_DOWN) && 
			(event.getRepeatCount() == 0)) {
			return SdkImpl.getInstance().onKeyDownBack();
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//life cycle-Source sdk
		SdkImpl.getInstance().onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		SdkImpl.getInstance().onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		SdkImpl.getInstance().onRestart();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SdkImpl.getInstance().onNewIntent(intent);
	}

	@Override
	public void onStop() {
		super.onStop();
		SdkImpl.getInstance().onStop();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		SdkImpl.getInstance().onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		SdkImpl.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
