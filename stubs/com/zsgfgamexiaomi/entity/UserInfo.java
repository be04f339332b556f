/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * the signed-in account.
 */
package com.zsgfgamexiaomi.entity;

public class UserInfo {
    private String uid;
    private String userName;
    private boolean stopCreateRole;
    private String stopCreateTime;

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isStopCreateRole() {
        return stopCreateRole;
    }

    public void setStopCreateRole(boolean stopCreateRole) {
        this.stopCreateRole = stopCreateRole;
    }

    public String getStopCreateTime() {
        return stopCreateTime;
    }

    public void setStopCreateTime(String stopCreateTime) {
        this.stopCreateTime = stopCreateTime;
    }
}
