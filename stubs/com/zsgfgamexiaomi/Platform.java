/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * keeps the game's notifiers; the SDK has no exit dialog of its own.
 */
package com.zsgfgamexiaomi;

import com.zsgfgamexiaomi.notifier.ExitNotifier;
import com.zsgfgamexiaomi.notifier.InitNotifier;
import com.zsgfgamexiaomi.notifier.LoginNotifier;
import com.zsgfgamexiaomi.notifier.LogoutNotifier;
import com.zsgfgamexiaomi.notifier.PayNotifier;
import com.zsgfgamexiaomi.notifier.SwitchAccountNotifier;

public class Platform {
    private static final Platform instance = new Platform();

    private boolean isLandScape;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return instance;
    }

    public void setIsLandScape(boolean isLandScape) {
        this.isLandScape = isLandScape;
    }

    public boolean isShowExitDialog() {
        return false;
    }

    public Platform setInitNotifier(InitNotifier initNotifier) {
        this.initNotifier = initNotifier;
        return this;
    }

    public Platform setLoginNotifier(LoginNotifier loginNotifier) {
        this.loginNotifier = loginNotifier;
        return this;
    }

    public Platform setLogoutNotifier(LogoutNotifier logoutNotifier) {
        this.logoutNotifier = logoutNotifier;
        return this;
    }

    public Platform setSwitchAccountNotifier(SwitchAccountNotifier switchAccountNotifier) {
        this.switchAccountNotifier = switchAccountNotifier;
        return this;
    }

    public Platform setPayNotifier(PayNotifier payNotifier) {
        this.payNotifier = payNotifier;
        return this;
    }

    public Platform setExitNotifier(ExitNotifier exitNotifier) {
        this.exitNotifier = exitNotifier;
        return this;
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }
}
