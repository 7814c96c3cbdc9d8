/*
 * Holder wrapping one ServerRequestInterceptor in the public value field, set by the one-argument
 * constructor or assigned directly. The no-argument constructor leaves it null. The Streamable
 * methods raise MARSHAL or BAD_OPERATION instead of transferring data.
 */
package org.omg.PortableInterceptor;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ServerRequestInterceptorHolder implements Streamable {
    
    public ServerRequestInterceptor value;
    
    public ServerRequestInterceptorHolder() {}
    
    public ServerRequestInterceptorHolder(ServerRequestInterceptor val) {
        value = val;
    }

    public void _read(InputStream istream) {
        throw new MARSHAL();
    }

    public void _write(OutputStream ostream) {
        throw new MARSHAL();
    }

    public TypeCode _type() {
        throw new BAD_OPERATION();
    }
}
