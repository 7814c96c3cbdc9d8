/*
 * Static helper for the ObjectId type, which these signatures carry as a Java String. id() returns
 * its repository id. The Any and stream methods raise MARSHAL and type() raises BAD_OPERATION, so
 * callers get a system exception instead of a value.
 */
package org.omg.PortableInterceptor.ORBInitInfoPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ObjectIdHelper {
    
    public static void insert(Any any, String val) {
        throw new MARSHAL();
    }

    public static String extract(Any any) {
        throw new MARSHAL();
    }

    public static TypeCode type() {
        throw new BAD_OPERATION();
    }

    public static String id() {
        return "IDL:omg.org/PortableInterceptor/ORBInitInfo/ObjectId:1.0";
    }

    public static String read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, String val) {
        throw new MARSHAL();
    }
}
