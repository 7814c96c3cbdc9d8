/*
 * Marshals string arrays as an unbounded CORBA sequence of strings: an unsigned length followed by
 * each element. read and write must stay mirror images, and the type code names the StringArray
 * alias for use in Any values.
 */
package rowc;

public final class StringArrayHelper {
    public static void insert(org.omg.CORBA.Any a, String[] that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static String[] extract(final org.omg.CORBA.Any a) {
        if (a.type().equivalent(type())) {
            return read(a.create_input_stream());
        }
        throw new org.omg.CORBA.BAD_OPERATION();
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    public static org.omg.CORBA.TypeCode type() {
        if (__typeCode == null) {
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
            // A sequence bound of 0 means unbounded; the alias wraps that sequence under the
            // StringArray id.
            __typeCode = orb.create_alias_tc(rowc.StringArrayHelper.id(), "StringArray",
                    orb.create_sequence_tc(0, orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string)));
        }
        return __typeCode;
    }

    public static String id() {
        return "IDL:rowc/StringArray:1.0";
    }

    public static String[] read(final org.omg.CORBA.portable.InputStream istream) {
        String value[] = null;
        // For example, {"a","b"} arrives as length 2, then "a", then "b", giving a two-element
        // array; length 0 gives an empty array.
        int _len0 = istream.read_ulong();
        value = new String[_len0];
        for (int _o1 = 0; _o1 < value.length; ++_o1)
            value[_o1] = istream.read_string();
        return value;
    }

    public static void write(final org.omg.CORBA.portable.OutputStream ostream, final String[] value) {
        // value must not be null, since its length is read here.
        ostream.write_ulong(value.length);
        for (int _i0 = 0; _i0 < value.length; ++_i0)
            ostream.write_string(value[_i0]);
    }

}
