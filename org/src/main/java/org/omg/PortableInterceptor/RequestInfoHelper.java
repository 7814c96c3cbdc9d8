/*
 * Static helper for RequestInfo. id() returns the repository id and narrow() converts a generic
 * CORBA object reference. The Any and stream methods raise MARSHAL and type() raises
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

public final class RequestInfoHelper {

    public static void insert(Any any, RequestInfo val) {
        throw new MARSHAL();
    }

    public static RequestInfo extract(Any any) {
        throw new MARSHAL();
    }

    public static TypeCode type() {
        throw new BAD_OPERATION();
    }

    public static String id() {
        return "IDL:omg.org/PortableInterceptor/RequestInfo:1.0";
    }

    public static RequestInfo read(InputStream istream) {
        throw new MARSHAL();
    }

    public static void write(OutputStream ostream, RequestInfo val) {
        throw new MARSHAL();
    }

    /**
     * Narrowing is a plain Java cast. A null argument returns null, and an object that already
     * implements RequestInfo is returned unchanged. Any other object fails the cast, and that
     * failure is reported as the CORBA system exception BAD_PARAM.
     */
    public static RequestInfo narrow(org.omg.CORBA.Object obj) {
        if (obj != null) {
            try {
                return (RequestInfo) obj;
            } catch (ClassCastException ex) {
                throw new BAD_PARAM();
            }
        }
        return null;
    }
}
