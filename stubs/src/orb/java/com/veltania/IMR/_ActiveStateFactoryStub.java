package com.veltania.IMR;

/**
 * Stand-in for a class of the implementation repository of the ORB the programs were written
 * for, in the form of the generated classes beside it.
 */
public class _ActiveStateFactoryStub extends org.omg.CORBA.portable.ObjectImpl implements ActiveStateFactory {
    private static final String[] _ob_ids_ = { ActiveStateFactoryHelper.id() };

    public String[] _ids() {
        return _ob_ids_;
    }
}
