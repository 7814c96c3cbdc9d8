/*
 * Provides static helper operations for the Codec interface. id returns the Codec repository id,
 * and narrow converts a CORBA object reference by a direct cast. The Any and stream methods
 * insert, extract, read and write each throw MARSHAL, and type throws BAD_OPERATION.
 */
package org.omg.IOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class CodecHelper {
    public static void insert(Any any, Codec value) { throw new MARSHAL(); }

    public static Codec extract(Any any) { throw new MARSHAL(); }

    public static TypeCode type() { throw new BAD_OPERATION(); }

    public static String id() { return "IDL:omg.org/IOP/Codec:1.0"; }

    public static Codec read(InputStream in) { throw new MARSHAL(); }

    public static void write(OutputStream out, Codec value) { throw new MARSHAL(); }

    /**
     * A successful cast returns the same reference unchanged and null returns null. A
     * ClassCastException is swallowed so that control reaches the BAD_PARAM throw.
     */
    public static Codec narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        }

        try {
            return (Codec) obj;
        }
        catch (ClassCastException c) {
        }
        
        throw new BAD_PARAM();
    }
}
