package com.veltania.OB;

/**
 * Stand-in for the logger of the ORB the programs were written for: traces go to standard error.
 */
public final class Logger
{
    public void trace(String category, String msg)
    {
        System.err.println("[ " + category + ": " + msg + " ]");
    }
}
