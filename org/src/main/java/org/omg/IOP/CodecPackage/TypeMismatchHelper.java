/*
 * Provides static helper operations for the TypeMismatch exception. id returns the repository id
 * that also opens the exception's message. insert, extract, read and write each throw MARSHAL, and
 * type throws BAD_OPERATION, so callers cannot put the exception into an Any or a stream through
 * this class.
 */
package org.omg.IOP.CodecPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class TypeMismatchHelper {
    public static void insert(Any any, TypeMismatch value) { throw new MARSHAL(); }

    public static TypeMismatch extract(Any any) { throw new MARSHAL(); }

    public static TypeCode type() { throw new BAD_OPERATION(); }

    public static String id() { return "IDL:omg.org/IOP/Codec/TypeMismatch:1.0"; }

    public static TypeMismatch read(InputStream in) { throw new MARSHAL(); }

    public static void write(OutputStream out, TypeMismatch value) { throw new MARSHAL(); }
}
