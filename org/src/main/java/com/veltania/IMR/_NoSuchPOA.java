/*
 * User exception carrying the unmatched POA name path; each constructor builds its message from
 * the helper's repository id, and one appends a reason after a space.
 */
package com.veltania.IMR;

import org.omg.CORBA.UserException;

/** Raised when no POA with the given name is known.
  */

public final class _NoSuchPOA extends UserException {
    public java.lang.String[] poa;

    public _NoSuchPOA() {
        super(_NoSuchPOAHelper.id());
    }

    public _NoSuchPOA(java.lang.String[] poa) {
        super(_NoSuchPOAHelper.id());
        this.poa = poa;
    }

    public _NoSuchPOA(java.lang.String $reason, java.lang.String[] poa) {
        super(_NoSuchPOAHelper.id() + " " + $reason);
        this.poa = poa;
    }
}
