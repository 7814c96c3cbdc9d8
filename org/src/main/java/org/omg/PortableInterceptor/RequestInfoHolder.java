/*
 * Holder wrapping one RequestInfo in the public value field, set by the one-argument constructor
 * or assigned directly. The no-argument constructor leaves it null. The Streamable methods raise
 * MARSHAL or BAD_OPERATION.
 */
package org.omg.PortableInterceptor;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class RequestInfoHolder implements Streamable {
    
    public RequestInfo value;
    
    public RequestInfoHolder() {}
    
    public RequestInfoHolder(RequestInfo val) {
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
