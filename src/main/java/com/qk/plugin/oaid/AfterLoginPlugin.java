/*
 * Handles the after-login plugin node: it logs the call and casts the second argument to the login
 * PluginStatus.
 */
package com.qk.plugin.oaid;

import android.util.Log;

import com.zsgfgamexiaomi.plugin.IPlugin;
import com.zsgfgamexiaomi.plugin.PluginStatus;

public class AfterLoginPlugin  implements IPlugin {
    @Override
    public void callPlugin(Object... args) {
        Log.d(Manager.TAG,"call oaid AfterLoginPlugin");
        // The index and cast sit outside the try, so a missing or wrongly typed second argument
        // throws out of callPlugin. A null status fails inside the switch and is caught.
        PluginStatus status=(PluginStatus)args[1];
        try
        {
            switch (status) {
                case LOGIN_START:
                    break;
                case LOGIN_SUCCESS:
                    break;
                case LOGIN_FAIL:
                    break;
                case LOGIN_CANCEL:
                    break;
                case LOGOUT:
                    break;
                default:
                    break;
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
