/*
 * Static helper for the ReplyStatus type, which these signatures carry as a Java short. id()
 * returns its repository id. insert, extract, read and write raise MARSHAL and type() raises
 * BAD_OPERATION rather than returning a value.
 */
package org.omg.PortableInterceptor;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ReplyStatusHelper {
    
    public static void insert(Any any, short val) {
        throw new MARSHAL();
    }
    
    public static short extract(Any any) {
        throw new MARSHAL();
    }
    
    public static TypeCode type() {
        throw new BAD_OPERATION();
    }

    public static String id() {
        return "IDL:omg.org/PortableInterceptor/ReplyStatus:1.0";
    }
    
    public static short read(InputStream istream) {
        throw new MARSHAL();
    }
    
    public static void write(OutputStream ostream, short val) {
        throw new MARSHAL();
    }
}
