/*
 * Provides static helper operations for the Encoding type. id returns the Encoding repository id.
 * Every data method throws instead of marshalling: insert, extract, read and write raise MARSHAL,
 * and type raises BAD_OPERATION. The public constructor creates an instance that holds no state,
 * since every member is static.
 */
package org.omg.IOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class EncodingHelper {

    public EncodingHelper() {}

    public static void insert(Any any, Encoding value)
    {
        throw new MARSHAL();
    }

    public static Encoding extract(Any any)
    {
        throw new MARSHAL();
    }

    public static TypeCode type()
    {
        throw new BAD_OPERATION();
    }

    public static String id()
    {
        return "IDL:omg.org/IOP/Encoding:1.0";
    }

    public static Encoding read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, Encoding value)
    {
        throw new MARSHAL();
    }
}
