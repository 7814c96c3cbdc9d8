package com.veltania.OAD;

/**
 * Stand-in for a class of the activation daemon of the ORB the programs were written for, in the
 * form of the generated classes beside it.
 */
public interface ProcessEndpointManager extends org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
