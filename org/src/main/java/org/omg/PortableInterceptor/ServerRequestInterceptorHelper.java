/*
 * Static helper for ServerRequestInterceptor. id() returns the repository id and narrow() converts
 * a generic CORBA object reference to this interface. The Any and stream methods raise MARSHAL and
 * type() raises BAD_OPERATION.
 */
package org.omg.PortableInterceptor;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ServerRequestInterceptorHelper {

    public static void insert(Any any, ServerRequestInterceptor val) {
        throw new MARSHAL();
    }

    public static ServerRequestInterceptor extract(Any any) {
        throw new MARSHAL();
    }

    public static TypeCode type() {
        throw new BAD_OPERATION();
    }

    public static String id() {
        return "IDL:omg.org/PortableInterceptor/ServerRequestInterceptor:1.0";
    }

    public static ServerRequestInterceptor read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, ServerRequestInterceptor val) {
        throw new MARSHAL();
    }

    /**
     * Narrowing is only a Java cast. A null argument returns null rather than throwing, and an
     * object implementing ServerRequestInterceptor comes back as the same instance. Any other
     * object makes the cast fail, and the ClassCastException is replaced by BAD_PARAM, so callers
     * see only CORBA system exceptions.
     */
    public static ServerRequestInterceptor narrow(org.omg.CORBA.Object obj) {
        if (obj != null) {
            try {
                return (ServerRequestInterceptor) obj;
            } catch (ClassCastException ex) {
                throw new BAD_PARAM();
            }
        }
        return null;
    }
}
