package com.veltania.OAD;

/**
 * Stand-in for a class of the activation daemon of the ORB the programs were written for, in the
 * form of the generated classes beside it.
 */
public class _ProcessEndpointManagerStub extends org.omg.CORBA.portable.ObjectImpl implements ProcessEndpointManager {
    private static final String[] _ob_ids_ = { ProcessEndpointManagerHelper.id() };

    public String[] _ids() {
        return _ob_ids_;
    }
}
