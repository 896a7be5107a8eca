// Stand-in for the MSA OAID library (com.bun.miitmdid): the ids handed to the listener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}
