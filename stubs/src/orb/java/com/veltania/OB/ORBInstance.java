package com.veltania.OB;

import java.util.Properties;

/**
 * Stand-in for the per-ORB state of the ORB the programs were written for: the ORB, its
 * properties, its trace levels and its logger.
 */
public final class ORBInstance
{
    private final org.omg.CORBA.ORB orb_;
    private final Properties properties_;
    private final CoreTraceLevels coreTraceLevels_;
    private final Logger logger_ = new Logger();

    public ORBInstance(org.omg.CORBA.ORB orb, Properties properties)
    {
        orb_ = orb;
        properties_ = properties;
        coreTraceLevels_ = new CoreTraceLevels(properties);
    }

    public org.omg.CORBA.ORB getORB()
    {
        return orb_;
    }

    public Properties getProperties()
    {
        return properties_;
    }

    public CoreTraceLevels getCoreTraceLevels()
    {
        return coreTraceLevels_;
    }

    public Logger getLogger()
    {
        return logger_;
    }
}
