package com.veltania.IMR;

import org.omg.CORBA.UserException;

/**
 * Stand-in for a class of the implementation repository of the ORB the programs were written
 * for, in the form of the generated classes beside it.
 */
public final class OADNotRunning extends UserException {
    public OADNotRunning() {
        super(OADNotRunningHelper.id());
    }

    public OADNotRunning(String $reason) {
        super(OADNotRunningHelper.id() + " " + $reason);
    }
}
