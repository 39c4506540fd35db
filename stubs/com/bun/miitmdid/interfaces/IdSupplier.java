/*
 * Stand-in for the MSA OAID SDK's IdSupplier (the device identifiers; not served by any registry
 * here).
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
