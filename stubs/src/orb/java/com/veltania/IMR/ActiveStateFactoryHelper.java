package com.veltania.IMR;

import org.omg.CORBA.portable.InputStream;

/**
 * Stand-in for a class of the implementation repository of the ORB the programs were written
 * for, in the form of the generated classes beside it.
 */
public final class ActiveStateFactoryHelper {
    public static String id() {
        return "IDL:ooc.com/IMR/ActiveStateFactory:1.0";
    }

    public static ActiveStateFactory read(InputStream in) {
        org.omg.CORBA.Object obj = in.read_Object(_ActiveStateFactoryStub.class);
        if (obj == null || obj instanceof ActiveStateFactory)
            return (ActiveStateFactory) obj;
        _ActiveStateFactoryStub stub = new _ActiveStateFactoryStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
        return stub;
    }
}
