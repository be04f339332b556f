/*
 * Stand-in for the channel login SDK (com.zsgfgamexiaomi), a sign-in service that is not rebuilt:
 * the channel number of this stand-in.
 */
package com.zsgfgamexiaomi;

public class Extend {
    private static final Extend instance = new Extend();

    private static final int CHANNEL_TYPE = 1;

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return CHANNEL_TYPE;
    }
}
