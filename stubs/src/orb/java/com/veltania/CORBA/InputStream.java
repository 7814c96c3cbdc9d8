package com.veltania.CORBA;

/**
 * Stand-in for the CDR input stream of the ORB the programs were written for; JacORB's CDR
 * reading does the work. Alignment counts from the start of the byte array, which holds the
 * whole GIOP message.
 */
public class InputStream extends org.jacorb.orb.CDRInputStream
{
    public InputStream(org.omg.CORBA.ORB orb, byte[] buf, boolean littleEndian)
    {
        super(orb, buf, littleEndian);
    }
}
