/*
 * Application subclass that only hands startup to the base GameApplication's onCreate.
 */
package com.dordevan.yqxxx;

public class GameApplication extends com.zsgfgamexiaomi.GameApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
