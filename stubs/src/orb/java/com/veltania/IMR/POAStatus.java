package com.veltania.IMR;

/**
 * Stand-in for a class of the implementation repository of the ORB the programs were written
 * for, in the form of the generated classes beside it.
 */
public final class POAStatus implements org.omg.CORBA.portable.IDLEntity {
    private static POAStatus[] values_ = new POAStatus[5];
    private int value_;

    public final static int _INACTIVE = 0;
    public final static POAStatus INACTIVE = new POAStatus(_INACTIVE);
    public final static int _ACTIVE = 1;
    public final static POAStatus ACTIVE = new POAStatus(_ACTIVE);
    public final static int _HOLDING = 2;
    public final static POAStatus HOLDING = new POAStatus(_HOLDING);
    public final static int _DISCARDING = 3;
    public final static POAStatus DISCARDING = new POAStatus(_DISCARDING);
    public final static int _NON_EXISTENT = 4;
    public final static POAStatus NON_EXISTENT = new POAStatus(_NON_EXISTENT);

    private POAStatus(int value) {
        values_[value] = this;
        value_ = value;
    }

    public int value() {
        return value_;
    }
}
