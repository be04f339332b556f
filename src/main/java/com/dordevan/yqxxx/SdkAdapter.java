/*
 * Base bridge between the Egret game's JavaScript and native SDK code, exchanging JSON messages
 * over the runtime's callNative and callJS interfaces. onCreate must run first: it stores the
 * context, package manager and runtime, then registers the callNative handler. Each incoming
 * message is routed by its cmd either to an abstract doSdk hook or to the built-in package-info
 * and install commands. Replies go back through callJs. Subclasses supply the SDK hooks and the
 * activity lifecycle forwarding.
 */
package com.dordevan.yqxxx;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SdkAdapter
{
    /**
     * These fields stay null until onCreate runs, and the helpers below depend on them.
     */
    private Context context = null;
    private PackageManager pManager = null;
    private String LOG_TAG = "SdkAdapter";
    private EgretNativeAndroid nativeAndroid;

    public void onCreate(Context ctx, Bundle savedInstanceState, EgretNativeAndroid egretNativeAndroid)
    {
    	context = ctx;
    	nativeAndroid = egretNativeAndroid;
    	pManager = context.getPackageManager();
    	registerCallNative();
    }

    /**
     * Any failure, including a call made before onCreate, is logged and yields an empty string.
     */
    private String getApplicationName() {
      String appName = "";
      try {  
        appName = context.getApplicationInfo().loadLabel(pManager).toString(); 
      }  
      catch (Exception e) {
		Log.e(LOG_TAG, "Exception", e);
      }
      return appName;
    }
    
    private String getPackageName() {
      String pkgName = "";
      try {  
    	pkgName = context.getPackageName();
      }  
      catch (Exception e) {
		Log.e(LOG_TAG, "Exception", e);
      }
      return pkgName;
    }
    
    private String getVersionName() {
      String versionName = "";
      try {
        // Looks up this app's own package. A lookup failure leaves the empty default, and a null
        // or empty versionName is turned into an empty string.
        PackageInfo info = pManager.getPackageInfo(getPackageName(), 0);
		versionName = info.versionName;
		if (TextUtils.isEmpty(versionName))
		{
		  versionName = "";
		}
      }
      catch (Exception e) {
		Log.e(LOG_TAG, "Exception", e);
      }
      return versionName;
    }
    
    private String getVersionCode() {
      String versionCode = "";
      try {  
        PackageInfo info = pManager.getPackageInfo(getPackageName(), 0);
		versionCode = String.valueOf(info.versionCode);
		if (TextUtils.isEmpty(versionCode))
		{
		  versionCode = "";
		} 
      }  
      catch (Exception e) {
		Log.e(LOG_TAG, "Exception", e);
      }
      return versionCode;
    }
    
    private String getSysInfo() {
      // Joins model, brand and manufacturer. For example, model M1, brand B and manufacturer X
      // give M1_IN_B_BY_X.
      String deviceModel = Build.MODEL + "_IN_" + Build.BRAND + "_BY_" + Build.MANUFACTURER;
      String systemVersion = android.os.Build.VERSION.RELEASE;
      // Always sent as an empty string.
      String idfa = "";
      String uuid = uuidGetString(context);
      JSONObject json = new JSONObject();
      try {
		json.put("deviceModel", deviceModel);
		json.put("systemVersion", systemVersion);
		json.put("idfa", idfa);
		json.put("uuid", uuid);
	  } catch (JSONException e) {
		e.printStackTrace();
	  }
      return json.toString();
    }
    
    // uuid 保存在外部存储的 tencent_keychain 文件中，不存在时生成
    private String sUUID = null;
    /**
     * Caches the id per instance in sUUID. A failure returns an empty string without caching, so
     * the next call tries the file again.
     */
    private String uuidGetString (Context context) {
      if (sUUID == null) {
    	File external = new File(Environment.getExternalStorageDirectory(), "tencent_keychain");
        try {
          // An existing file is read back as it is, so its content persists across launches and is
          // not regenerated here.
          if (!external.exists()) { uuidWriteFile(external); }
          sUUID = uuidReadFile(external);
        }
        catch (Exception e) { Log.e(LOG_TAG, "Exception", e); return ""; }
      }
      return sUUID;
    }
    
    private String uuidReadFile (File f) throws IOException {
      RandomAccessFile raf = new RandomAccessFile(f, "r");
      // Reads the whole file and decodes it with the platform default charset, so a file written
      // by uuidWriteFile yields the 36-character UUID text.
      byte[] bytes = new byte[(int)raf.length()];
      raf.readFully(bytes);
      raf.close();
      return new String(bytes);
    }
    
    private void uuidWriteFile (File f) throws IOException {
      FileOutputStream out = new FileOutputStream(f);
      String id = UUID.randomUUID().toString();
      out.write(id.getBytes());
      out.close();
    }
    
    private void doSdkPkgInfo(JSONObject args)
	{
		// sysInfo is nested as a JSON string, not an object, because getSysInfo returns text.
		JSONObject ___args = new JSONObject();
		try {
		  ___args.put("appName", getApplicationName());
		  ___args.put("pkgName", getPackageName());
		  ___args.put("verName", getVersionName());
		  ___args.put("verCode", getVersionCode());
		  ___args.put("sysInfo", getSysInfo());
		} catch (JSONException e) {
		  e.printStackTrace();
		}
		
		callJs("doSdkPkgInfo", ___args.toString());
	}
    
    private void doSdkInstall(JSONObject args)
	{
    	String path = "";
    	try {
		  // A null args (the message had no args or empty args) throws NullPointerException, and a
		  // missing key throws JSONException. Both land here and report failure to JS under the
		  // same cmd.
		  path = args.getString("apkPath");
		} catch (Exception e) {
		  e.printStackTrace();
		  callJsFailed("doSdkInstall", "安装包路径缺失，无法安装。");
		  return;
		}
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	// Needed because the stored context may not be an Activity, and starting an activity from
    	// a non-Activity context requires a new task.
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
    	// An exception thrown here is not caught by this method, nor by the callNative handler,
    	// which catches only JSONException.
    	context.startActivity(intent);
    	
    	JSONObject ___args = new JSONObject();
		try {
		  // Success is reported once the installer intent has been started, not when installation
		  // finishes.
		  ___args.put("isSuccess", "1");
		} catch (JSONException e) {
		  e.printStackTrace();
		}
		
		callJs("doSdkInstall", ___args.toString());
	}
    
    /**
     * 请手动调用。
     *
     * 当sdk完成登出操作后，需要调用此方法。来使引擎执行logout操作。
     */
    protected void envSdkLogout() {
      JSONObject ___args = new JSONObject();
      try {
		___args.put("isSuccess", "1");
      } catch (JSONException e) {
		e.printStackTrace();
      }
      callJs("envSdkLogout", ___args.toString());
    }

    /**
     * 请手动调用。
     *
     * 当sdk的callback回调方法在如下情况调用时：失败。
     * 即：onFailed，onError。
     * 请手动调用此方法，提供错误信息来使引擎执行失败提示操作。
     */
    protected void callJsFailed(String cmd, String errmsg) {
      JSONObject ___args = new JSONObject();
      try {
		// Failure replies carry only errmsg, while the success replies in this class carry
		// isSuccess "1".
		___args.put("errmsg", errmsg);
      } catch (JSONException e) {
		e.printStackTrace();
      }
      callJs(cmd, ___args.toString());
    }
    
    /**
     * 绑定egret的callNative方法，提供给egret调用
     */
    private void registerCallNative() {
		// JS sends a JSON string with cmd and an optional args field. The args value is JSON text,
		// not a nested object.
		nativeAndroid.setExternalInterface("callNative", new INativePlayer.INativeInterface(){
			@Override
			public void callback (String recvData) {
				try {
				  JSONObject obj = new JSONObject(recvData);
				  String cmd = obj.getString("cmd");
				  JSONObject args = null;
				  if (obj.has("args")) {
					String jsonStr = obj.getString("args");
					// An absent or empty args string leaves args null, so each doSdk handler
					// receives null in that case.
					if (jsonStr.length() > 0) {
					  args = new JSONObject(jsonStr);
					}
				  }
				  if (cmd.equals("doSdkParams")) {
					doSdkParams(args);
				  }
				  else if (cmd.equals("doSdkInit")) {
					doSdkInit(args);
				  }
				  else if (cmd.equals("doSdkLogin")) {
					doSdkLogin(args);
				  }
				  else if (cmd.equals("doSdkLogout")) {
					doSdkLogout(args);
				  }
				  else if (cmd.equals("doSdkPay")) {
					doSdkPay(args);
				  }
				  else if (cmd.equals("doSdkSubmit")) {
					doSdkSubmit(args);
				  }
				  else if (cmd.equals("doSdkPkgInfo")) {
					doSdkPkgInfo(args);
				  }
				  else if (cmd.equals("doSdkInstall")) {
					doSdkInstall(args);
				  }
				  else {
					// Unknown commands are answered as failures under the same cmd name, so the JS
					// caller still gets a reply.
					callJsFailed(cmd, "未定义的接口名称，调用Native接口失败。");
				  }
				} catch (JSONException e) {
				  e.printStackTrace();
				}
			}
		});
    }
    
    /**
     * 调用egret的callJS方法
     */
    protected void callJs(String cmd, String args) {
      // Wraps the payload as a string field. For example, cmd doSdkInstall with args text
      // {"isSuccess":"1"} is sent as {"cmd":"doSdkInstall","args":"{\"isSuccess\":\"1\"}"},
      // matching the incoming format.
      JSONObject obj = new JSONObject();
      try {
    	obj.put("cmd", cmd);
    	obj.put("args", args);
      } catch (JSONException e) {
    	e.printStackTrace();
      }
	  nativeAndroid.callExternalInterface("callJS", obj.toString());
    }
    
    /**
     * Called from the callNative handler with the parsed args, which are null when the message had
     * none.
     */
    public abstract void doSdkParams(JSONObject args);
    public abstract void doSdkInit(JSONObject args);
    public abstract void doSdkLogin(JSONObject args);
    public abstract void doSdkLogout(JSONObject args);
    public abstract void doSdkPay(JSONObject args);
    public abstract void doSdkSubmit(JSONObject args);

    /**
     * 各种生命周期
     */
    public abstract boolean onKeyDownBack();
    public abstract void onRestart();
    public abstract void onResume();
    public abstract void onPause();
    public abstract void onNewIntent(Intent intent);
    public abstract void onDestroy();
    public abstract void onStop();
    public abstract void onStart();
    public abstract void onActivityResult(int requestCode, int resultCode, Intent intent);
    public abstract void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
