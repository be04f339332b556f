/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * login signs in a new stand-in account at once (no server), logout drops it; both tell the
 * AFTER_LOGIN plug-ins, and the game role goes to the SET_GAME_ROLE plug-ins.
 */
package com.zsgfgamexiaomi;

import android.app.Activity;

import com.zsgfgamexiaomi.entity.GameRoleInfo;
import com.zsgfgamexiaomi.entity.UserInfo;
import com.zsgfgamexiaomi.plugin.PluginManager;
import com.zsgfgamexiaomi.plugin.PluginNode;
import com.zsgfgamexiaomi.plugin.PluginStatus;

import java.util.Random;

public class User {
    private static final User instance = new User();

    private final Random random = new Random();
    private UserInfo userInfo;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        UserInfo account = new UserInfo();
        account.setUID(String.valueOf(10000000 + random.nextInt(90000000)));
        account.setUserName("player" + account.getUID());
        userInfo = account;
        PluginManager.getInstance().callPlugin(PluginNode.AFTER_LOGIN, activity, PluginStatus.LOGIN_SUCCESS);
        Platform.getInstance().getLoginNotifier().onSuccess(account);
    }

    public void logout(Activity activity) {
        userInfo = null;
        PluginManager.getInstance().callPlugin(PluginNode.AFTER_LOGIN, activity, PluginStatus.LOGOUT);
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        PluginManager.getInstance().callPlugin(PluginNode.SET_GAME_ROLE, activity, roleInfo, isCreate);
    }
}
