/*
 * Converts CamControllerCallback references between CORBA streams, Any values and generic object
 * references. read and narrow return a local implementation unchanged and otherwise wrap the
 * reference's delegate in a _CamControllerCallbackStub; only narrow checks the interface with
 * _is_a first. insert and extract go through write and read, tagging the Any with the TypeCode
 * from type().
 */
package rowc;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

//
//Reads, writes and narrows CamControllerCallback references
//
public final class CamControllerCallbackHelper
{
  public static void insert (Any a, CamControllerCallback that)
  {
    OutputStream out = a.create_output_stream ();
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static CamControllerCallback extract (Any a)
  {
    // An Any whose TypeCode carries another interface id fails here and BAD_OPERATION is thrown.
    if (a.type ().equivalent (type ()))
      return read (a.create_input_stream ());
    throw new BAD_OPERATION ();
  }

  private static TypeCode __typeCode = null;
  public static TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = ORB.init ().create_interface_tc (id (), "CamControllerCallback");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:rowc/CamControllerCallback:1.0";
  }

  public static CamControllerCallback read (InputStream istream)
  {
    org.omg.CORBA.Object obj = istream.read_Object ();
    // A nil reference on the stream yields null, not a stub.
    if (obj == null)
      return null;
    else if (obj instanceof CamControllerCallback)
      return (CamControllerCallback)obj;
    else
    {
      _CamControllerCallbackStub stub = new _CamControllerCallbackStub ();
      stub._set_delegate (((ObjectImpl)obj)._get_delegate ());
      return stub;
    }
  }

  public static void write (OutputStream ostream, CamControllerCallback value)
  {
    ostream.write_Object (value);
  }

  public static CamControllerCallback narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof CamControllerCallback)
      return (CamControllerCallback)obj;
    else if (!obj._is_a (id ()))
      throw new BAD_PARAM ();
    else
    {
      _CamControllerCallbackStub stub = new _CamControllerCallbackStub ();
      stub._set_delegate (((ObjectImpl)obj)._get_delegate ());
      return stub;
    }
  }

}
