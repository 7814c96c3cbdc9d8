/*
 * Checked CORBA user exception whose message is the InvalidNameHelper repository id.
 */
package org.omg.PortableInterceptor.ORBInitInfoPackage;

import org.omg.CORBA.UserException;

public final class InvalidName extends UserException {
    
    public InvalidName() {
        super(InvalidNameHelper.id());
    }

    public InvalidName(String reason) {
        // The id is followed by a space and the reason, so a null reason appends "null".
        super(InvalidNameHelper.id() + " " + reason);
    }
}
