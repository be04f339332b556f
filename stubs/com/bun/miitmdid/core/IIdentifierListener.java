/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which reads the ids from a device
 * service that is not rebuilt here:
 * told whether the device gives ids, and the supplier that reads them.
 */
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
