/*
 * Static helper for ServerRequestInfo. id() returns the repository id and narrow() converts a
 * generic CORBA object reference. The Any and stream methods raise MARSHAL and type() raises
 * BAD_OPERATION.
 */
package org.omg.PortableInterceptor;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ServerRequestInfoHelper {

    public static void insert(Any any, ServerRequestInfo val) {
        throw new MARSHAL();
    }

    public static ServerRequestInfo extract(Any any) {
        throw new MARSHAL();
    }

    public static TypeCode type() {
        throw new BAD_OPERATION();
    }

    public static String id() {
        return "IDL:omg.org/PortableInterceptor/ServerRequestInfo:1.0";
    }

    public static ServerRequestInfo read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, ServerRequestInfo val) {
        throw new MARSHAL();
    }

    /**
     * Narrowing is only a Java cast, with no remote check. A null argument returns null, and an
     * object implementing ServerRequestInfo is returned as the same instance. For any other object
     * the ClassCastException is replaced by BAD_PARAM.
     */
    public static ServerRequestInfo narrow(org.omg.CORBA.Object obj) {
        if (obj != null) {
            try {
                return (ServerRequestInfo) obj;
            } catch (ClassCastException ex) {
                throw new BAD_PARAM();
            }
        }
        return null;
    }
}
