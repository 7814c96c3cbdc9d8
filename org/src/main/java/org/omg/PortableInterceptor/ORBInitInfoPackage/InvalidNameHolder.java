/*
 * Holder wrapping one InvalidName in the public value field, set by the one-argument constructor
 * or assigned directly. The no-argument constructor leaves it null. _read and _write raise MARSHAL
 * and _type raises BAD_OPERATION.
 */
package org.omg.PortableInterceptor.ORBInitInfoPackage;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InvalidNameHolder implements Streamable {

    public InvalidName value;

    public InvalidNameHolder() {
    }

    public InvalidNameHolder(InvalidName val) {
        value = val;
    }

    public void _read(InputStream istream) {
        throw new MARSHAL();
    }

    public void _write(OutputStream ostream) {
        throw new MARSHAL();
    }

    public TypeCode _type() {
        throw new BAD_OPERATION();
    }
}
