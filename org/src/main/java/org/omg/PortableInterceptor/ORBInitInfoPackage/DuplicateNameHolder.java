/*
 * Holder wrapping one DuplicateName in the public value field, set by the one-argument constructor
 * or assigned directly. The no-argument constructor leaves it null. The Streamable methods raise
 * MARSHAL or BAD_OPERATION instead of moving data.
 */
package org.omg.PortableInterceptor.ORBInitInfoPackage;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class DuplicateNameHolder implements Streamable {

    public DuplicateName value;

    public DuplicateNameHolder() {
    }

    public DuplicateNameHolder(DuplicateName val) {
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
