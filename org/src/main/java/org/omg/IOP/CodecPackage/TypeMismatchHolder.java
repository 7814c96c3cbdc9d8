/*
 * Wraps a TypeMismatch in the public value field for out or inout use; the no-argument constructor
 * leaves that field null. Its Streamable methods perform no I/O: _read and _write throw MARSHAL,
 * and _type throws BAD_OPERATION.
 */
package org.omg.IOP.CodecPackage;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class TypeMismatchHolder implements Streamable {
    public TypeMismatch value;

    public TypeMismatchHolder() {}
    public TypeMismatchHolder(TypeMismatch value) { this.value = value; }
    public void _read(InputStream in) { throw new MARSHAL(); }
    public void _write(OutputStream out) { throw new MARSHAL(); }
    public TypeCode _type() { throw new BAD_OPERATION(); }
}
