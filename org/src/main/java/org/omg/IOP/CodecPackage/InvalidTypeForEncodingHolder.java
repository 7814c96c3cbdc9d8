/*
 * Holds an InvalidTypeForEncoding in a public value field for out or inout parameters; the field
 * stays null unless the one-argument constructor sets it. The Streamable methods do no
 * marshalling: _read and _write throw MARSHAL, and _type throws BAD_OPERATION.
 */
package org.omg.IOP.CodecPackage;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class InvalidTypeForEncodingHolder implements Streamable {
    public InvalidTypeForEncoding value;

    public InvalidTypeForEncodingHolder() {}
    public InvalidTypeForEncodingHolder(InvalidTypeForEncoding value) { this.value = value; }
    public void _read(InputStream in) { throw new MARSHAL(); }
    public void _write(OutputStream out) { throw new MARSHAL(); }
    public TypeCode _type() { throw new BAD_OPERATION(); }
}
