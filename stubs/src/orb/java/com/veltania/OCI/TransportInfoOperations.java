package com.veltania.OCI;

/**
 * Stand-in for the OCI transport information of the ORB the programs were written for.
 */
public interface TransportInfoOperations
{
    /**
     * A readable description of the connection, for the connection trace.
     */
    String describe();
}
