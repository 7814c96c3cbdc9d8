/*
 * Defines a user exception whose message is the UnknownEncoding repository id. When a reason is
 * given, the message is the id, a space, then the reason.
 */
package org.omg.IOP.CodecFactoryPackage;

import org.omg.CORBA.UserException;

public final class UnknownEncoding extends UserException {
    public UnknownEncoding() {
        super(UnknownEncodingHelper.id());
    }

    public UnknownEncoding(String reason) {
        super(UnknownEncodingHelper.id() + " " + reason);
    }
}
