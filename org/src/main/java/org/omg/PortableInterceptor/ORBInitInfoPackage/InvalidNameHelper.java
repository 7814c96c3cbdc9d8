/*
 * Static helper for InvalidName whose id() supplies the repository id that both InvalidName
 * constructors put into the exception message. insert, extract, read and write raise MARSHAL and
 * type() raises BAD_OPERATION, so only id() returns a value.
 */
package org.omg.PortableInterceptor.ORBInitInfoPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class InvalidNameHelper {
    
    public static void insert(Any any, InvalidName val) {
        throw new MARSHAL();
    }

    public static InvalidName extract(Any any) {
        throw new MARSHAL();
    }

    public static TypeCode type() {
        throw new BAD_OPERATION();
    }

    public static String id() {
        return "IDL:omg.org/PortableInterceptor/ORBInitInfo/InvalidName:1.0";
    }

    public static InvalidName read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, InvalidName val) {
        throw new MARSHAL();
    }
}
