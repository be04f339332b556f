/*
 * Asks the MSA device-identifier SDK for the device's OAID, VAID and AAID and passes them to the
 * AppIdsUpdater given at construction. getDeviceIds starts the SDK with a listener. When the SDK
 * calls back with a supplier, all three ids go to the updater in one call. InitSdk's return code
 * is only logged and not acted on.
 */
package com.qk.plugin.oaid;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

/**
 * 通过 MSA 设备标识 SDK 获取 oaid、vaid、aaid，并交给 AppIdsUpdater
 */
public class MiitHelper {
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    /**
     * 获取设备标识，需先调用 JLibrary.InitEntry
     * @param cxt
     */
    public void getDeviceIds(Context cxt) {
        int code = MdidSdkHelper.InitSdk(cxt, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier supplier) {
                // A null supplier means there are no ids to read, so the updater is never called
                // in that case.
                if (supplier == null) {
                    return;
                }
                if (_listener != null) {
                    _listener.OnIdsAvalid(supplier.getOAID(), supplier.getVAID(), supplier.getAAID());
                }
            }
        });
        Log.d(Manager.TAG, "MdidSdkHelper.InitSdk: " + code);
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid, String vaid, String aaid);
    }
}
