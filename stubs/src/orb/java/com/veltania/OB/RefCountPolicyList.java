package com.veltania.OB;

/**
 * Stand-in for the effective policies of a request in the ORB the programs were written for:
 * requestTimeout in milliseconds, negative for no timeout.
 */
public final class RefCountPolicyList
{
    public final int requestTimeout;

    public RefCountPolicyList(int requestTimeout)
    {
        this.requestTimeout = requestTimeout;
    }
}
