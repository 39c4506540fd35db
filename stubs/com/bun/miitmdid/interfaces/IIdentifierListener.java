/*
 * Stand-in for the MSA OAID SDK's IIdentifierListener (answer with the device identifiers; not
 * served by any registry here, and the OAID is unsupported, so it is never called).
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void onSupport(IdSupplier idSupplier);
}
