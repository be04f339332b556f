/*
 * Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which reads the ids from a device
 * service that is not rebuilt here:
 * the device's ids.
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
