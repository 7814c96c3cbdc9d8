package com.veltania.IMR;

/**
 * Stand-in for a class of the implementation repository of the ORB the programs were written
 * for, in the form of the generated classes beside it.
 */
public interface ActiveStateFactory extends org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity {
}
