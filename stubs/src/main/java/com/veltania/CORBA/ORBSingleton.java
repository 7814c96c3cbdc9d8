package com.veltania.CORBA;

/**
 * Stand-in for the singleton ORB the programs were written for: JacORB's singleton does the work.
 */
public class ORBSingleton extends org.jacorb.orb.ORBSingleton {
}
