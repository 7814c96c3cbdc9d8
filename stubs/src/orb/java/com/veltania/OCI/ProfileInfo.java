package com.veltania.OCI;

/**
 * Stand-in for the OCI profile information of the ORB the programs were written for: the GIOP
 * version a request goes out with.
 */
public final class ProfileInfo
{
    public byte major;
    public byte minor;
}
