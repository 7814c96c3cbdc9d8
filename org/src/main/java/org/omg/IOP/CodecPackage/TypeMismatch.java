/*
 * Defines a user exception whose message starts with its repository id. For example, the reason
 * "bad" gives "IDL:omg.org/IOP/Codec/TypeMismatch:1.0 bad".
 */
package org.omg.IOP.CodecPackage;

import org.omg.CORBA.UserException;

public final class TypeMismatch extends UserException {
    public TypeMismatch() {
        super(TypeMismatchHelper.id());
    }

    public TypeMismatch(String reason) {
        super(TypeMismatchHelper.id() + " " + reason);
    }
}
