package com.veltania.IMR;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.portable.InputStream;

/**
 * Stand-in for a class of the implementation repository of the ORB the programs were written
 * for, in the form of the generated classes beside it.
 */
public final class NoSuchOADHelper {
    public static String id() {
        return "IDL:ooc.com/IMR/NoSuchOAD:1.0";
    }

    public static NoSuchOAD read(InputStream in) {
        if (!id().equals(in.read_string()))
            throw new MARSHAL("Wrong exception ID");
        return new NoSuchOAD();
    }
}
