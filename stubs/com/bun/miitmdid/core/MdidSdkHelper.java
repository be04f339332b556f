/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which reads the ids from a device
 * service that is not rebuilt here:
 * InitSdk reads this device's ids and hands them to the listener. The device service is stood in
 * for by random ids made once for the install and kept in the app's preferences.
 */
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.bun.miitmdid.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    /** InitSdk's answers: the ids were handed on, or JLibrary.InitEntry was not called first. */
    public static final int INIT_OK = 0;
    public static final int INIT_NOT_LOADED = -1;

    private static final String PREFERENCES = "msa_device_ids";

    public static int InitSdk(Context cxt, boolean isGetOAID, IIdentifierListener listener) {
        if (JLibrary.getContext() == null) {
            return INIT_NOT_LOADED;
        }
        SharedPreferences ids = cxt.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        final String oaid = isGetOAID ? deviceId(ids, "oaid") : null;
        final String vaid = deviceId(ids, "vaid");
        final String aaid = deviceId(ids, "aaid");
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }

            @Override
            public String getVAID() {
                return vaid;
            }

            @Override
            public String getAAID() {
                return aaid;
            }
        });
        return INIT_OK;
    }

    private static String deviceId(SharedPreferences ids, String name) {
        String id = ids.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            ids.edit().putString(name, id).apply();
        }
        return id;
    }
}
