/*
 * Provides static helper operations for the InvalidTypeForEncoding exception. Only id produces a
 * result: the repository id that the exception's constructors put at the start of its message.
 * insert, extract, read and write throw MARSHAL, and type throws BAD_OPERATION instead of
 * describing the type.
 */
package org.omg.IOP.CodecPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class InvalidTypeForEncodingHelper {
    public static void insert(Any any, InvalidTypeForEncoding value) { throw new MARSHAL(); }

    public static InvalidTypeForEncoding extract(Any any) { throw new MARSHAL(); }

    public static TypeCode type() { throw new BAD_OPERATION(); }

    public static String id() { return "IDL:omg.org/IOP/Codec/InvalidTypeForEncoding:1.0"; }

    public static InvalidTypeForEncoding read(InputStream in) { throw new MARSHAL(); }

    public static void write(OutputStream out, InvalidTypeForEncoding value) { throw new MARSHAL(); }
}
