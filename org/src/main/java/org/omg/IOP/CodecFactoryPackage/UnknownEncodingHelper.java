/*
 * Provides static helper operations for the UnknownEncoding exception. Only id returns a value,
 * and that repository id also starts the exception's message. insert, extract, read and write
 * throw MARSHAL, and type throws BAD_OPERATION, so this class never carries the exception inside
 * an Any or a stream.
 */
package org.omg.IOP.CodecFactoryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class UnknownEncodingHelper {
    public static void insert(Any any, UnknownEncoding value) { throw new MARSHAL(); }

    public static UnknownEncoding extract(Any any) { throw new MARSHAL(); }

    public static TypeCode type() { throw new BAD_OPERATION(); }

    public static String id() { return "IDL:omg.org/IOP/CodecFactory/UnknownEncoding:1.0"; }

    public static UnknownEncoding read(InputStream in) { throw new MARSHAL(); }

    public static void write(OutputStream out, UnknownEncoding value) { throw new MARSHAL(); }
}
