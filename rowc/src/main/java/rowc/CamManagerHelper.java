/*
 * Moves CamManager references between CORBA streams, Any values and generic object references.
 * read and narrow wrap any incoming reference that is not already a local CamManager in a
 * _CamManagerStub sharing its delegate, and only narrow verifies the interface through _is_a.
 * insert and extract reuse write and read and label the Any with type().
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
//Reads, writes and narrows CamManager references
//
public final class CamManagerHelper
{
  public static void insert (Any a, CamManager that)
  {
    OutputStream out = a.create_output_stream ();
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static CamManager extract (Any a)
  {
    if (a.type ().equivalent (type ()))
      return read (a.create_input_stream ());
    throw new BAD_OPERATION ();
  }

  /**
   * Built lazily from id() on the first type() call, then reused.
   */
  private static TypeCode __typeCode = null;
  public static TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = ORB.init ().create_interface_tc (id (), "CamManager");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:rowc/CamManager:1.0";
  }

  public static CamManager read (InputStream istream)
  {
    org.omg.CORBA.Object obj = istream.read_Object ();
    if (obj == null)
      return null;
    else if (obj instanceof CamManager)
      return (CamManager)obj;
    else
    {
      _CamManagerStub stub = new _CamManagerStub ();
      // The stub reuses the reference's delegate, so calls on it reach the same target; the object
      // must be an ObjectImpl for this cast.
      stub._set_delegate (((ObjectImpl)obj)._get_delegate ());
      return stub;
    }
  }

  public static void write (OutputStream ostream, CamManager value)
  {
    ostream.write_Object (value);
  }

  public static CamManager narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof CamManager)
      return (CamManager)obj;
    else if (!obj._is_a (id ()))
      throw new BAD_PARAM ();
    else
    {
      _CamManagerStub stub = new _CamManagerStub ();
      stub._set_delegate (((ObjectImpl)obj)._get_delegate ());
      return stub;
    }
  }

}
