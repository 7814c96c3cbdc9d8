package com.veltania.OB;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.InputStream;

/**
 * Stand-in for the system exception utilities of the ORB the programs were written for.
 */
public final class Util
{
    private static final String PREFIX = "IDL:omg.org/CORBA/";

    private static SystemException create(String name, String reason, int minor,
                                          CompletionStatus completed)
    {
        try
        {
            Class c = Class.forName("org.omg.CORBA." + name);
            return (SystemException)c.getConstructor(String.class, int.class, CompletionStatus.class)
                .newInstance(reason, minor, completed);
        }
        catch (Exception ex)
        {
            return new UNKNOWN(reason, minor, completed);
        }
    }

    /**
     * A new exception of the same class with the same reason, minor code and completion status.
     */
    public static SystemException copySystemException(SystemException ex)
    {
        return create(ex.getClass().getSimpleName(), ex.getMessage(), ex.minor, ex.completed);
    }

    /**
     * Reads a system exception reply body: repository ID, minor code, completion status. An ID
     * that names no standard system exception becomes UNKNOWN.
     */
    public static SystemException unmarshalSystemException(InputStream in)
    {
        String id = in.read_string();
        int minor = in.read_ulong();
        CompletionStatus completed = CompletionStatus.from_int(in.read_ulong());
        String name = "UNKNOWN";
        if (id.startsWith(PREFIX) && id.endsWith(":1.0"))
        {
            name = id.substring(PREFIX.length(), id.length() - 4);
        }
        return create(name, id, minor, completed);
    }
}
