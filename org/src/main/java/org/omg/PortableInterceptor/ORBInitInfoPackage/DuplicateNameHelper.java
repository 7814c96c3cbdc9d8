/*
 * Static helper for DuplicateName whose id() supplies the repository id that the exception's
 * constructors use as message text. The Any and stream methods raise MARSHAL and type() raises
 * BAD_OPERATION, so only id() returns a value.
 */
package org.omg.PortableInterceptor.ORBInitInfoPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class DuplicateNameHelper {
 
    public static void insert(Any any, DuplicateName val) {
        throw new MARSHAL();
    }

    public static DuplicateName extract(Any any) {
        throw new MARSHAL();
    }

    public static TypeCode type() {
        throw new BAD_OPERATION();
    }

    public static String id() {
        return "IDL:omg.org/PortableInterceptor/ORBInitInfo/DuplicateName:1.0";
    }

    public static DuplicateName read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, DuplicateName val) {
        throw new MARSHAL();
    }
}
