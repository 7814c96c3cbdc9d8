/*
 * Provides static helper operations for the CodecFactory interface. id returns its repository id,
 * and narrow turns a generic CORBA object reference into a CodecFactory with a plain Java cast.
 * None of insert, extract, read or write moves any data: each throws MARSHAL, and type throws
 * BAD_OPERATION.
 */
package org.omg.IOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class CodecFactoryHelper {
    public static void insert(Any any, CodecFactory value) { throw new MARSHAL(); }

    public static CodecFactory extract(Any any) { throw new MARSHAL(); }

    public static TypeCode type() { throw new BAD_OPERATION(); }

    public static String id() { return "IDL:omg.org/IOP/CodecFactory:1.0"; }

    public static CodecFactory read(InputStream in) { throw new MARSHAL(); }

    public static void write(OutputStream out, CodecFactory value) { throw new MARSHAL(); }

    /**
     * A null reference comes back as null. An object that does not implement CodecFactory fails
     * the cast, falls out of the empty catch and raises BAD_PARAM.
     */
    public static CodecFactory narrow(org.omg.CORBA.Object obj) {
        if (obj == null) {
            return null;
        }

        try {
            return (CodecFactory) obj;
        } 
        catch (ClassCastException c) {
        }
        
        throw new BAD_PARAM();
    }
}
