/*
 * Provides static helper operations for EncodingFormat, which this class handles as a Java short.
 * id returns the repository id. insert, extract, read and write throw MARSHAL instead of moving
 * the short, and type throws BAD_OPERATION, so no value passes through these methods.
 */
package org.omg.IOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class EncodingFormatHelper {
    public static void insert(Any any, short value) { throw new MARSHAL(); }

    public static short extract(Any any) { throw new MARSHAL(); }

    public static TypeCode type() { throw new BAD_OPERATION(); }

    public static String id() { return "IDL:omg.org/IOP/EncodingFormat:1.0"; }

    public static short read(InputStream in) { throw new MARSHAL(); }

    public static void write(OutputStream out, short value) { throw new MARSHAL(); }
}
