/*
 * Connects the game's JavaScript layer in the native Android host to a channel SDK for login,
 * account switching, logout, role reporting and exit. onCreate sets up the native runtime and
 * registers callback notifiers with Platform. It then starts SDK init, either at once or from
 * onRequestPermissionsResult after the phone-state and storage permissions are granted. Requests
 * from JS arrive through the do* overrides, and answers go back through callJs or callJsFailed
 * under the same method name. Shared fields (two init flags, the last SDK user and a marker left
 * by logout or account switch) decide how each login request is answered. Activity lifecycle
 * events are passed on to Sdk unchanged.
 */
package com.dordevan.yqxxx;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.zsgfgamexiaomi.Extend;
import com.zsgfgamexiaomi.Platform;
import com.zsgfgamexiaomi.Sdk;
import com.zsgfgamexiaomi.User;
import com.zsgfgamexiaomi.entity.GameRoleInfo;
import com.zsgfgamexiaomi.entity.UserInfo;
import com.zsgfgamexiaomi.notifier.ExitNotifier;
import com.zsgfgamexiaomi.notifier.InitNotifier;
import com.zsgfgamexiaomi.notifier.LoginNotifier;
import com.zsgfgamexiaomi.notifier.LogoutNotifier;
import com.zsgfgamexiaomi.notifier.PayNotifier;
import com.zsgfgamexiaomi.notifier.SwitchAccountNotifier;

import java.util.Timer;
import java.util.TimerTask;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single instance created when the class loads; the private constructor leaves getInstance as the
 * only way to reach it.
 */
public class SdkImpl extends SdkAdapter {
    private static SdkImpl instance = new SdkImpl();

    public static SdkImpl getInstance() {
        return instance;
    }

    private final String LOG_TAG = "SdkImpl";

    /**
     * Cast to MainActivity wherever it is used, so onCreate must receive a MainActivity, or every
     * such cast throws ClassCastException. It stays null until onCreate runs, so each request and
     * lifecycle method assumes onCreate came first.
     */
    private Context ctx = null;
    private EgretNativeAndroid nativeAndroid;

    public final String GAME_URL = "http://203.0.113.10:8070/game/xiuapp_shen/1_0_0/index.html";

    /**
     * These three strings are sent to JS unchanged by doSdkParamsCall; nothing here interprets
     * them.
     */
    private final String SDK_BIG = "200";
    private final String SDK_SMALL = "10";
    private final String BVER = "2";

    private final String productCode = "YOUR_PRODUCT_CODE";
    private final String productKey = "YOUR_PRODUCT_KEY";

    private final String verurl = "http://checkuser.sdk.quicksdk.net/v2/checkUserInfo";

    /**
     * Set by login success and account-switch success, and cleared by logout success or by
     * doSdkLogin when IS_LOGIN_USE_LAST is false. doSdkLoginCall reads its UID, so it must be
     * non-null whenever that method runs.
     */
    private UserInfo lastUserInfo = null;
    /**
     * Holds "", "setLogoutNotifier" or "setSwitchAccountNotifier". The logout and switch callbacks
     * set it, and the next doSdkLogin reads it, resets it to "" and branches on it.
     */
    private String HUIGE_FLAG = "";

    /**
     * The two flags gate doSdkParamsCall. Parameters are sent only after SDK init has succeeded
     * and JS has asked for them, in whichever order those two events happen, because each event
     * sets its flag and then retries the send.
     */
    private boolean ISSDK_INIT_FLAG = false;
    private boolean ISSDK_PARAMS_FLAG = false;

    /**
     * When true, a JS login request with a cached user is answered from the cache. When false, the
     * cached user is dropped and an SDK logout is started instead.
     */
    private boolean IS_LOGIN_USE_LAST = true; //是否使用上次登录授权成功数据


    private SdkImpl(){}

    @Override
    public void onCreate(Context _ctx, Bundle _savedInstanceState, EgretNativeAndroid _nativeAndroid) {
        super.onCreate(_ctx, _savedInstanceState, _nativeAndroid);
        ctx = _ctx;
        nativeAndroid = _nativeAndroid;

        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;

        nativeAndroid.config.immersiveMode = true;//true 隐藏虚拟按键 ， false 显示虚拟按键
        nativeAndroid.config.useCutout = false;


        // Sdk.onCreate is called before the notifiers are registered and well before init, which
        // runs at the end of this method or after the permission result.
        Sdk.getInstance().onCreate((MainActivity) ctx);

        Platform.getInstance().setIsLandScape(false); //true 为横屏， false 为竖屏

        // Each setter returns the Platform, which allows the chained registration. All notifiers
        // are in place before init is requested, so the init outcome always has a listener.
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                // 初始化SDK成功回调
                Log.e(LOG_TAG, "setInitNotifier onSuccess");
                // The init flag is set before doSdkParamsCall; without it, a params request that
                // JS has already made would never be answered.
                ISSDK_INIT_FLAG = true;
                doSdkParamsCall();
            }

            @Override
            public void onFailed(String error, String trace) {
                Log.e(LOG_TAG, "setInitNotifier onFailed");
                // Only the exit button acts. Cancel just closes the dialog, the init flag stays
                // false, and so the doSdkParams reply is never sent.
                new AlertDialog.Builder((MainActivity) ctx).setTitle("提示").setMessage("初始化失败，请检查网络是否正常，请尝试退出后重新打开游戏。")
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Sdk.getInstance().exit((MainActivity) ctx);
                            }
                        }).setNegativeButton("取消", null).show();
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.e(LOG_TAG, "setLoginNotifier onSuccess");
                // 登录成功回调
                // ChannelType：渠道编号
                // UserID：SDK用户ID
                // Username：SDK用户名

                lastUserInfo = userInfo;

                Log.e(LOG_TAG, "登陆成功\n\rChannelType:  " + Extend.getInstance().getChannelType() + "\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  "
                        + userInfo.getUserName());

                // lastUserInfo is assigned above before this call, because doSdkLoginCall builds
                // the user id from it.
                doSdkLoginCall();


            }

            @Override
            public void onFailed(String error, String trace) {
                Log.e(LOG_TAG, "setLoginNotifier onFailed");
                // 登录失败回调
                callJsFailed("doSdkLogin", "登陆失败，请重新尝试登陆。");
            }

            @Override
            public void onCancel() {
                Log.e(LOG_TAG, "setLoginNotifier onCancel");
                // 登录取消回调
                callJsFailed("doSdkLogin", "登陆取消，请重新尝试登陆。");

            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.e(LOG_TAG, "setLogoutNotifier onSuccess");

                // Dropping the cached user and leaving the logout marker makes the next JS login
                // open a fresh SDK login instead of replaying the old account.
                lastUserInfo = null;
                HUIGE_FLAG = "setLogoutNotifier";

                // The TimerTask runs on the Timer's own background thread about 500 ms later, not
                // on the UI thread. Calling timer.cancel inside run lets the task finish but stops
                // the timer after this single run.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();

                        JSONObject ___args = new JSONObject();
                        try {
                            ___args.put("isSuccess", "1");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // JS receives isSuccess "1" under doSdkLogout. This is the reply to a
                        // doSdkLogout request, which does not answer directly.
                        callJs("doSdkLogout", ___args.toString());


                        envSdkLogout();
                    }
                };

                timer.schedule(task, 500);


            }

            @Override
            public void onFailed(String error, String trace) {
                Log.e(LOG_TAG, "setLogoutNotifier onFailed");

            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.e(LOG_TAG, "setSwitchAccountNotifier onSuccess");

                // The switched-to user replaces the cache. The marker set below makes the next JS
                // login request reply at once with this user through doSdkLoginCall, without
                // opening the SDK login.
                lastUserInfo = userInfo;

                Log.e(LOG_TAG, "登陆成功\n\rChannelType:  " + Extend.getInstance().getChannelType() + "\n\rUserID:  " + userInfo.getUID() + "\n\rUserName:  "
                        + userInfo.getUserName());

                HUIGE_FLAG = "setSwitchAccountNotifier";

                //切换账号回调
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        // Unlike the logout path, no doSdkLogout message is sent to JS here; only
                        // envSdkLogout runs after the delay.
                        envSdkLogout();

                    }
                };

                timer.schedule(task, 500);

            }

            @Override
            public void onFailed(String error, String trace) {
                Log.e(LOG_TAG, "setSwitchAccountNotifier onFailed");

            }

            @Override
            public void onCancel() {
                Log.e(LOG_TAG, "setSwitchAccountNotifier onCancel");

            }
        }).setPayNotifier(new PayNotifier() {
            // All three payment outcomes are only logged; none of them reaches JS.
            @Override
            public void onSuccess(String sdkOrderId,
                                  String cpOrderID, String extrasParams) {
                // 支付成功
                // sdkOrderId：quicksdk订单号，cpOrderID：cp订单号，extrasParams：透传字段。

                Log.e(LOG_TAG,"setPayNotifier onSuccess支付成功，sdkOrderID:"+sdkOrderId+",cpOrderID:"+cpOrderID);

            }

            @Override
            public void onFailed(String cpOrderID, String error, String trace) {
                // 支付失败
                // cpOrderID：cp订单号，error：错误内容。

                Log.e(LOG_TAG,"setPayNotifier onFailed支付失败:pay failed,cpOrderID:"+cpOrderID+",message:"+error);

            }

            @Override
            public void onCancel(String cpOrderID) {
                // 支付取消
                // cpOrderID：cp订单号。

                Log.e(LOG_TAG,"setPayNotifier onCancel支付取消，cpOrderID:"+cpOrderID);

            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // 渠道SDK退出

                Log.e(LOG_TAG, "setExitNotifier onSuccess");

                // The SDK's exit success is what ends the game, through doGameExit.
                doGameExit();

            }

            @Override
            public void onFailed(String error, String trace) {
                Log.e(LOG_TAG, "setExitNotifier onFailed");

            }
        });

        // Init starts here only if both permissions are already granted. Otherwise request code 1
        // is raised and init waits for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Sdk.getInstance().init((MainActivity) ctx, productCode, productKey);
        } else {
            ActivityCompat.requestPermissions((MainActivity) ctx, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

    }

    @Override
    public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
        // The request code is not checked. The result needs at least two entries, and the first
        // two must both be granted, in the order requested in onCreate. An empty result array,
        // such as from an interrupted request, falls through to the dialog.
        if (_grantResults.length >= 2 && _grantResults[0] == PackageManager.PERMISSION_GRANTED && _grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            Sdk.getInstance().init((MainActivity) ctx, productCode, productKey);
        } else {
            new AlertDialog.Builder((MainActivity) ctx).setTitle("相关权限").setMessage("游戏运行需要打开存储卡等相关权限，请退出后重新打开游戏。")
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((MainActivity) ctx).finish();
                            // The process is killed right after finish, so the game cannot carry
                            // on without the permissions.
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }

    /********************************
     *** javascript端调用Java方法 ***
     ********************************/

    // 仅当SDK初始化完成且JS端已请求参数时才回传SDK参数
    private void doSdkParamsCall()
    {
        if (ISSDK_INIT_FLAG && ISSDK_PARAMS_FLAG)
        {
            // JSONException cannot stop the send: it is only printed, and callJs still receives
            // whatever keys were already put.
            JSONObject ___args = new JSONObject();
            try {
                ___args.put("SDK_BIG", SDK_BIG);
                ___args.put("SDK_SMALL", SDK_SMALL);
                ___args.put("BVER", BVER);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callJs("doSdkParams", ___args.toString());
        }
    }


    @Override
    public void doSdkParams(JSONObject args) {
        // If init has not succeeded yet, nothing is sent now; the init success callback sends the
        // parameters later.
        ISSDK_PARAMS_FLAG = true;
        doSdkParamsCall();
    }

    @Override
    public void doSdkInit(JSONObject args) {

        // Replies success at once, whatever the SDK init state. The real readiness reaches JS only
        // through the doSdkParams reply, which waits for init.
        JSONObject ___args = new JSONObject();
        try {
            ___args.put("isSuccess", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJs("doSdkInit", ___args.toString());

    }

    @Override
    public void doSdkLogin(JSONObject args) {

        // After a logout, the marker opens a fresh SDK login, whose result arrives through
        // LoginNotifier. After a switch, the switched user is sent back at once. Otherwise the
        // cached user is reused, or, when reuse is off, an SDK logout is started; if that logout
        // succeeds, its callback leaves the logout marker, so the next JS login opens the SDK
        // login.
        if (HUIGE_FLAG.equals("setLogoutNotifier"))
        {
            HUIGE_FLAG = "";
            User.getInstance().login((MainActivity) ctx);
        }
        else if (HUIGE_FLAG.equals("setSwitchAccountNotifier"))
        {
            HUIGE_FLAG = "";
            doSdkLoginCall();

        }
        else
        {

            if(lastUserInfo!=null)
            {
                if (IS_LOGIN_USE_LAST) {
                    doSdkLoginCall();
                } else {
                    lastUserInfo = null;
                    User.getInstance().logout((MainActivity) ctx);
                }

            }
            else
            {
                // No cached user: the reply comes later, from LoginNotifier's onSuccess, onFailed
                // or onCancel.
                User.getInstance().login((MainActivity) ctx);
            }

        }

    }

    private void doSdkLoginCall()
    {

        // The user id is the channel type, "_", then the SDK UID; channel "12" with UID "abc"
        // gives "12_abc". Password and nickname are empty and isUseGameLogin is "0". Only
        // JSONException is caught, so a null lastUserInfo would throw out of this method.
        JSONObject ___args = new JSONObject();
        try {
            ___args.put("isUseGameLogin", "0");
            ___args.put("userId",
                    Extend.getInstance().getChannelType() + "_" + lastUserInfo.getUID());
            ___args.put("userPass", "");
            ___args.put("nickname", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJs("doSdkLogin", ___args.toString());
    }

    /**
     * No reply is sent here. JS hears the result only if LogoutNotifier.onSuccess fires, which
     * replies under doSdkLogout after 500 ms.
     */
    @Override
    public void doSdkLogout(JSONObject args) {

        // 退出sdk账号
        User.getInstance().logout((MainActivity) ctx);

    }

    @Override
    public void doSdkPay(JSONObject args) {

        // Every pay request fails at once with this message; the SDK payment flow is never started
        // from here.
        callJsFailed("doSdkPay", "暂时没有充值方式。");
    }

    @Override
    public void doSdkSubmit(JSONObject args) {
        // All 17 keys are read with getString, which throws JSONException when a key is missing.
        // The catch below then reports failure and returns, so no success reply and no partial
        // submission follow.
        try {
            String envType = args.getString("envType");
            String serverId = args.getString("serverId");
            String serverName = args.getString("serverName");
            String roleId = args.getString("roleId");
            String roleName = args.getString("roleName");
            String roleLevel = args.getString("roleLevel");
            String roleVipLevel = args.getString("roleVipLevel");
            String roleSex = args.getString("roleSex");
            String roleCTime = args.getString("roleCTime");
            String isWelcome = args.getString("isWelcome");
            String fightPower = args.getString("fightPower");
            String currStone = args.getString("currStone");

            String factionId = args.getString("factionId");
            String factionName = args.getString("factionName");
            String factionJob = args.getString("factionJob");
            String factionJobName = args.getString("factionJobName");

            String friendIds = args.getString("friendIds");

            // LEVEL_UP submits as an update. ENTER_SERVER submits and counts as creation when
            // isWelcome is "1". EXIT_SERVER, or any other value, submits nothing but still gets a
            // success reply.
            boolean isSubmit = false;
            boolean isCreate = false;
            //envType :   LEVEL_UP：升级    ENTER_SERVER: 进入游戏（含登录）     EXIT_SERVER: 退出游戏（含返回登录）
            if (envType.equals("LEVEL_UP")) {
                isSubmit = true;
            }else if (envType.equals("ENTER_SERVER")) {
                isSubmit = true;
                //isWelcome ： 0表示非第一次登陆，1表示第一次登陆（即创建角色）
                if (isWelcome.equals("1")) {
                    isCreate = true;
                }
            }else if (envType.equals("EXIT_SERVER")) {
                //不调用服务器
            }
            if (isSubmit) {
                //gameRoleGender 性别    0女  1男
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(serverId);//必需，服务器ID,不存在时填写1
                gameRoleInfo.setServerName(serverName);//必需，所在服务器名称,不存在时填写1
                gameRoleInfo.setGameRoleName(roleName);//游戏角色名称
                gameRoleInfo.setGameRoleID(roleId);//必填，游戏角色ID
                gameRoleInfo.setVipLevel(roleVipLevel);//角色VIP等级
                gameRoleInfo.setGameBalance(currStone);//故事石数量
                gameRoleInfo.setGameUserLevel(roleLevel);
                // A faction name of "0" is replaced by a fixed label, since the comments require
                // the party name to be a non-empty string.
                if (factionName.equals("0")) {
                    gameRoleInfo.setPartyName("无公会");//必须有非空字符串
                }else {
                    gameRoleInfo.setPartyName(factionName);//必须有非空字符串
                }
                gameRoleInfo.setRoleCreateTime(roleCTime);//角色创建时间
                gameRoleInfo.setPartyId(factionId);//必须有非空字符串
                gameRoleInfo.setGameRoleGender(roleSex);//角色性别
                gameRoleInfo.setGameRolePower(fightPower);//战斗力，无则填0
                gameRoleInfo.setPartyRoleId(factionJob);//公会职位id
                gameRoleInfo.setPartyRoleName(factionJobName);//公会职位
                gameRoleInfo.setProfessionId("1");
                gameRoleInfo.setProfession("无");//职业名（必须有非空字符串）
                gameRoleInfo.setFriendlist(friendIds);//游戏好友关系
                // isCreate is passed straight to the SDK, so only an ENTER_SERVER with isWelcome
                // "1" is reported as a role creation.
                User.getInstance().setGameRoleInfo((MainActivity) ctx, gameRoleInfo, isCreate);

                // For a new role, the same data is submitted a second time with the flag false, so
                // the creation report is followed by an ordinary entry report.
                if (isCreate) {
                    GameRoleInfo gameRoleInfo2 = new GameRoleInfo();
                    gameRoleInfo2.setServerID(serverId);//必需，服务器ID,不存在时填写1
                    gameRoleInfo2.setServerName(serverName);//必需，所在服务器名称,不存在时填写1
                    gameRoleInfo2.setGameRoleName(roleName);//游戏角色名称
                    gameRoleInfo2.setGameRoleID(roleId);//必填，游戏角色ID
                    gameRoleInfo2.setVipLevel(roleVipLevel);//角色VIP等级
                    gameRoleInfo2.setGameBalance(currStone);//故事石数量
                    gameRoleInfo2.setGameUserLevel(roleLevel);
                    if (factionName.equals("0")) {
                        gameRoleInfo2.setPartyName("无公会");//必须有非空字符串
                    }else {
                        gameRoleInfo2.setPartyName(factionName);//必须有非空字符串
                    }
                    gameRoleInfo2.setRoleCreateTime(roleCTime);//角色创建时间
                    gameRoleInfo2.setPartyId(factionId);//必须有非空字符串
                    gameRoleInfo2.setGameRoleGender(roleSex);//角色性别
                    gameRoleInfo2.setGameRolePower(fightPower);//战斗力，无则填0
                    gameRoleInfo2.setPartyRoleId(factionJob);//公会职位id
                    gameRoleInfo2.setPartyRoleName(factionJobName);//公会职位
                    gameRoleInfo2.setProfessionId("1");
                    gameRoleInfo2.setProfession("无");//职业名（必须有非空字符串）
                    gameRoleInfo2.setFriendlist(friendIds);//游戏好友关系

                    User.getInstance().setGameRoleInfo((MainActivity) ctx, gameRoleInfo2, false);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            callJsFailed("doSdkSubmit", "角色信息提交失败。");
            return;
        }

        // Reached for every envType after the reads succeed, including the ones that submitted
        // nothing.
        JSONObject ___args = new JSONObject();
        try {
            ___args.put("isSuccess", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        callJs("doSdkSubmit", ___args.toString());

    }

    @Override
    public void onPause() {
        // The lifecycle forwarders all cast ctx, so they depend on onCreate having run.
        Sdk.getInstance().onPause((MainActivity) ctx);
    }

    @Override
    public void onResume() {
        Sdk.getInstance().onResume((MainActivity) ctx);
    }

    @Override
    public void onDestroy() {
        Sdk.getInstance().onDestroy((MainActivity) ctx);
    }

    @Override
    public void onStart() {
        Sdk.getInstance().onStart((MainActivity) ctx);
    }

    @Override
    public void onRestart() {
        Sdk.getInstance().onRestart((MainActivity) ctx);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onStop() {
        Sdk.getInstance().onStop((MainActivity) ctx);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Sdk.getInstance().onActivityResult((MainActivity) ctx, requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDownBack() {
        // If the platform shows its own exit dialog, exit is requested directly. Otherwise the
        // game asks for confirmation first, and cancel leaves the game running. The method returns
        // true in both cases.
        if (Platform.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit((MainActivity) ctx);
        } else {
            new AlertDialog.Builder((MainActivity) ctx).setTitle("退出游戏").setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit((MainActivity) ctx);
                        }
                    }).setNegativeButton("取消", null).show();
        }
        return true;
    }

    /**
     * The native runtime is stopped first, then the activity is finished, then the process is
     * killed, so nothing of the game stays running.
     */
    private void doGameExit() {
        nativeAndroid.exitGame();
        ((MainActivity) ctx).finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }


}
