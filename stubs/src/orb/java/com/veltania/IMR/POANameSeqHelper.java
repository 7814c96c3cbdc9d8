package com.veltania.IMR;

import org.omg.CORBA.portable.OutputStream;

/**
 * Stand-in for a class of the implementation repository of the ORB the programs were written
 * for, in the form of the generated classes beside it.
 */
public final class POANameSeqHelper {
    public static void write(OutputStream out, String[][] value) {
        out.write_ulong(value.length);
        for (int i = 0; i < value.length; i++)
            POANameHelper.write(out, value[i]);
    }
}
