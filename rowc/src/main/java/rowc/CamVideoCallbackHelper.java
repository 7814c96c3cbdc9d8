/*
 * Handles CamVideoCallback references for CORBA marshalling: write puts a reference on a stream,
 * read takes one off, and narrow converts a generic object reference. read and narrow hand back
 * local implementations directly and wrap anything else in a _CamVideoCallbackStub. narrow also
 * checks _is_a and throws BAD_PARAM on a mismatch. insert and extract route through write and read
 * with the TypeCode from type().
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
//Reads, writes and narrows CamVideoCallback references
//
public final class CamVideoCallbackHelper
{
  public static void insert (Any a, CamVideoCallback that)
  {
    OutputStream out = a.create_output_stream ();
    write (out, that);
    // Reading the written bytes back sets both the value and the TypeCode of the Any, which
    // extract later compares.
    a.read_value (out.create_input_stream (), type ());
  }

  public static CamVideoCallback extract (Any a)
  {
    if (a.type ().equivalent (type ()))
      return read (a.create_input_stream ());
    throw new BAD_OPERATION ();
  }

  private static TypeCode __typeCode = null;
  public static TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = ORB.init ().create_interface_tc (id (), "CamVideoCallback");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:rowc/CamVideoCallback:1.0";
  }

  public static CamVideoCallback read (InputStream istream)
  {
    org.omg.CORBA.Object obj = istream.read_Object ();
    // Null here means the stream held a nil reference.
    if (obj == null)
      return null;
    else if (obj instanceof CamVideoCallback)
      return (CamVideoCallback)obj;
    else
    {
      _CamVideoCallbackStub stub = new _CamVideoCallbackStub ();
      stub._set_delegate (((ObjectImpl)obj)._get_delegate ());
      return stub;
    }
  }

  public static void write (OutputStream ostream, CamVideoCallback value)
  {
    ostream.write_Object (value);
  }

  public static CamVideoCallback narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof CamVideoCallback)
      return (CamVideoCallback)obj;
    else if (!obj._is_a (id ()))
      throw new BAD_PARAM ();
    else
    {
      _CamVideoCallbackStub stub = new _CamVideoCallbackStub ();
      stub._set_delegate (((ObjectImpl)obj)._get_delegate ());
      return stub;
    }
  }

}
