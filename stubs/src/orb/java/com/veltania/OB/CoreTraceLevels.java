package com.veltania.OB;

import java.util.Properties;

/**
 * Stand-in for the trace levels of the ORB the programs were written for, read from the
 * ooc.orb.trace.* properties; a level above 0 turns that trace on.
 */
public final class CoreTraceLevels
{
    private final int traceConnections_;

    public CoreTraceLevels(Properties properties)
    {
        String s = properties.getProperty("ooc.orb.trace.connections");
        traceConnections_ = s == null ? 0 : Integer.parseInt(s);
    }

    public int traceConnections()
    {
        return traceConnections_;
    }
}
