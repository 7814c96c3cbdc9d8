/*
 * Defines a user exception whose message is the FormatMismatch repository id, with a space and the
 * reason appended when a reason is given.
 */
package org.omg.IOP.CodecPackage;

import org.omg.CORBA.UserException;

public final class FormatMismatch extends UserException {
    public FormatMismatch() {
        super(FormatMismatchHelper.id());
    }

    public FormatMismatch(String reason) {
        super(FormatMismatchHelper.id() + " " + reason);
    }
}
