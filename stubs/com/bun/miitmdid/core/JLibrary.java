/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which reads the ids from a device
 * service that is not rebuilt here:
 * InitEntry loads the SDK for the application; MdidSdkHelper answers only after it.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    private static Context context;

    public static void InitEntry(Context cxt) {
        context = cxt.getApplicationContext();
    }

    static Context getContext() {
        return context;
    }
}
