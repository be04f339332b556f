/*
 * Runs at application creation to obtain the device OAID and store it in the app config under
 * plugin_oaid. callPlugin resolves the current process name and starts the MSA setup only in the
 * main process, whose name equals the package name. initMsa initialises JLibrary, then builds a
 * MiitHelper whose callback writes the id when it reports one.
 */
package com.qk.plugin.oaid;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.zsgfgamexiaomi.plugin.IPlugin;
import com.zsgfgamexiaomi.utility.AppConfig;

import java.util.List;

public class OnApplicationOnCreatePlugin implements IPlugin {
    /**
     * Static, so the helper stays referenced after initMsa returns.
     */
    private static MiitHelper miit;


    @Override
    public void callPlugin(Object... args) {
        Application application = (Application) args[0];
        Log.d("qk.","call oaid OnApplicationOnCreatePlugin");
        String processName = getProcessName(application);
        // A null name (the process could not be identified) skips initialisation entirely.
        if (processName == null){
            return;
        }
        String pkName = application.getPackageName();
        // Secondary processes have names other than the package name, so they skip MSA.
        if (processName.equals(pkName)){
            initMsa(application);
        }
    }


    /**
     * 获取进程名称
     * @param context
     * @return 进程名称
     */
    private String getProcessName(Context context){
        String processName=null;
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();

            if ( runningApps == null ) {
                return null;
            }

            for ( ActivityManager.RunningAppProcessInfo proInfo : runningApps ) {
                // Matches this process by pid. A null list, no match or any exception all give
                // null.
                if ( proInfo.pid == android.os.Process.myPid() ) {
                    if ( proInfo.processName != null ) {
                        processName = proInfo.processName;
                        break;
                    }
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
        return processName;
    }
    /**
     * 初始化MSA
     * @param application
     */
    public static void initMsa(Application application){
        try {
            // Called before MiitHelper is built. A failure in either step is logged, and the id is
            // then never stored.
            JLibrary.InitEntry(application);
            miit = new MiitHelper(new MiitHelper.AppIdsUpdater() {

                @Override
                public void OnIdsAvalid(String oaid, String vaid, String aaid) {
                    Log.d("qk.","oaid: " +oaid + "   vaid: " + vaid + "   aaid:" + aaid);
                    AppConfig.getInstance().addConfigValue("plugin_oaid", oaid);
                }
            });

            miit.getDeviceIds(application);
        }catch (Exception e){
            Log.e("quickgame", "init MSA  Erro: " + e.toString());
            e.printStackTrace();
        }
    }


}
