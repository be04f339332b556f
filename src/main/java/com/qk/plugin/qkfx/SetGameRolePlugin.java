/*
 * Blocks play with a non-cancelable AlertDialog when the user's account forbids new roles and the
 * reported role was created after that cutoff time.
 */
package com.qk.plugin.qkfx;

import android.app.Activity;
import android.util.Log;

import com.zsgfgamexiaomi.User;
import com.zsgfgamexiaomi.entity.GameRoleInfo;
import com.zsgfgamexiaomi.entity.UserInfo;
import com.zsgfgamexiaomi.plugin.IPlugin;

public class SetGameRolePlugin implements IPlugin {
    private AlertDialog dialog=null;

    private GameRoleInfo roleInfo=null;
    private Activity activity=null;
    private UserInfo userInfo=null;
    @Override
    public void callPlugin(Object... args) {
        Log.d(Manager.TAG,"call SetGameRolePlugin");
        userInfo=User.getInstance().getUserInfo();
        try {
        // Once the dialog has been created, dialog is non-null, so later calls take the else
        // branch and never show a second dialog.
        if( userInfo != null && userInfo.isStopCreateRole() &&  dialog == null){
        	activity=(Activity)args[0];
            roleInfo=(GameRoleInfo)args[1];
            if(activity == null || roleInfo == null || roleInfo.getGameRoleID() ==null || roleInfo.getRoleCreateTime() == null || roleInfo.getRoleCreateTime().equals("")){
            	Log.d(Manager.TAG,"无法获取到roleInfo中的数据");
            	return;
            }
            // Both times are parsed as int. For example, a stop time of 1000 and a role time of
            // 1200 give 1200 > 1000, so the dialog shows. Non-numeric or out-of-range text throws
            // and is caught below.
            long crtime=Integer.parseInt(roleInfo.getRoleCreateTime());
            
            long stopCreateTime=Integer.parseInt(userInfo.getStopCreateTime());
            Log.d(Manager.TAG,"禁止时间   stopCreateTime： "+stopCreateTime+"  创角时间： "+crtime);
            if(crtime > stopCreateTime ){
                // Dialog creation is posted to the UI thread, as view work requires.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        dialog = new AlertDialog(activity);
                        dialog.show();
                    }
                });
            }
        }else{
        	Log.e(Manager.TAG,"erro ");
        }
     } catch (Exception e) {
    	 Log.d(Manager.TAG,"解析createTime失败");
            e.printStackTrace();
    }


    }
}
