package com.veltania.OAD;

import org.omg.CORBA.portable.InputStream;

/**
 * Stand-in for a class of the activation daemon of the ORB the programs were written for, in the
 * form of the generated classes beside it.
 */
public final class ProcessEndpointManagerHelper {
    public static String id() {
        return "IDL:ooc.com/OAD/ProcessEndpointManager:1.0";
    }

    public static ProcessEndpointManager read(InputStream in) {
        org.omg.CORBA.Object obj = in.read_Object(_ProcessEndpointManagerStub.class);
        if (obj == null || obj instanceof ProcessEndpointManager)
            return (ProcessEndpointManager) obj;
        _ProcessEndpointManagerStub stub = new _ProcessEndpointManagerStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
        return stub;
    }
}
