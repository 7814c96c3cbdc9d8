/*
 * Defines a user exception whose message is the InvalidTypeForEncoding repository id. With a
 * reason, the message becomes that id followed by a space and the reason.
 */
package org.omg.IOP.CodecPackage;

import org.omg.CORBA.UserException;

public final class InvalidTypeForEncoding extends UserException {
    public InvalidTypeForEncoding() {
        super(InvalidTypeForEncodingHelper.id());
    }

    public InvalidTypeForEncoding(String reason) {
        super(InvalidTypeForEncodingHelper.id() + " " + reason);
    }
}
