package com.veltania.OB;

/**
 * Stand-in for the internal assertion of the ORB the programs were written for.
 */
public final class Assert
{
    public static void assert_(boolean condition)
    {
        if (!condition)
        {
            throw new Error("assertion failed");
        }
    }
}
