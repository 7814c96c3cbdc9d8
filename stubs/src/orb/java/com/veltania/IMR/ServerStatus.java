package com.veltania.IMR;

/**
 * Stand-in for a class of the implementation repository of the ORB the programs were written
 * for, in the form of the generated classes beside it.
 */
public final class ServerStatus implements org.omg.CORBA.portable.IDLEntity {
    /**
     * Has no from_int, unlike the standard IDL enum mapping.
     */
    private static ServerStatus[] values_ = new ServerStatus[5];
    private int value_;

    public final static int _FORKED = 0;
    public final static ServerStatus FORKED = new ServerStatus(_FORKED);
    public final static int _STARTING = 1;
    public final static ServerStatus STARTING = new ServerStatus(_STARTING);
    public final static int _RUNNING = 2;
    public final static ServerStatus RUNNING = new ServerStatus(_RUNNING);
    public final static int _STOPPING = 3;
    public final static ServerStatus STOPPING = new ServerStatus(_STOPPING);
    public final static int _STOPPED = 4;
    public final static ServerStatus STOPPED = new ServerStatus(_STOPPED);

    private ServerStatus(int value) {
        values_[value] = this;
        value_ = value;
    }

    public int value() {
        return value_;
    }
}
