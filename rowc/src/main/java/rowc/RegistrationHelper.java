/*
 * Converts Registration references to and from CORBA streams and Any values, and turns generic
 * object references into typed Registration proxies. read and narrow share the same wrapping step:
 * a reference that is not already a Registration has its delegate moved onto a new
 * _RegistrationStub. narrow also first asks the object whether it supports the Registration id.
 */
package rowc;

public final class RegistrationHelper
{
    /**
     * Writes the reference into the Any's own output stream, then loads it back together with the
     * type code, so the Any carries both value and type.
     */
    public static void insert (org.omg.CORBA.Any any, rowc.Registration that)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, that);
        any.read_value (out.create_input_stream (), type ());
    }

    public static rowc.Registration extract (org.omg.CORBA.Any any)
    {
        // Only an Any whose type code is equivalent to Registration's is read; anything else
        // raises BAD_OPERATION.
        if (any.type ().equivalent (type ()))
        {
            return read (any.create_input_stream ());
        }
        throw new org.omg.CORBA.BAD_OPERATION ();
    }

    private static org.omg.CORBA.TypeCode typeCode_ = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        // Built on the first call and reused on later calls.
        if (typeCode_ == null)
        {
            typeCode_ = org.omg.CORBA.ORB.init ().create_interface_tc (rowc.RegistrationHelper.id (), "Registration");
        }
        return typeCode_;
    }

    public static String id ()
    {
        return "IDL:rowc/Registration:1.0";
    }

    public static rowc.Registration read (org.omg.CORBA.portable.InputStream istream)
    {
        org.omg.CORBA.Object obj = istream.read_Object ();
        // A nil reference on the wire becomes null rather than a stub.
        if (obj == null)
        {
            return null;
        }
        else if (obj instanceof rowc.Registration)
        {
            return (rowc.Registration) obj;
        }
        else
        {
            // The stub shares the delegate, so calls through it reach the same remote object.
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
            _RegistrationStub stub = new _RegistrationStub ();
            stub._set_delegate (delegate);
            return stub;
        }
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, rowc.Registration value)
    {
        ostream.write_Object ((org.omg.CORBA.Object) value);
    }

    public static rowc.Registration narrow (org.omg.CORBA.Object obj)
    {
        if (obj == null)
        {
            return null;
        }
        else if (obj instanceof rowc.Registration)
        {
            return (rowc.Registration) obj;
        }
        else if (!obj._is_a (id ()))
        {
            // _is_a reported that the object does not support the Registration id, so it cannot be
            // narrowed.
            throw new org.omg.CORBA.BAD_PARAM ();
        }
        else
        {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
            _RegistrationStub stub = new _RegistrationStub ();
            stub._set_delegate (delegate);
            return stub;
        }
    }

}
