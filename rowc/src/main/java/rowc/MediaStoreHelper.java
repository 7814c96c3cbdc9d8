/*
 * Lets MediaStore references travel through CORBA streams and Any values, and converts generic
 * object references to MediaStore. read and narrow keep local MediaStore objects as they are and
 * otherwise build a _MediaStoreStub on the reference's delegate. narrow checks the interface id
 * through _is_a first. type() builds the interface TypeCode once from id() and caches it.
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
//Reads, writes and narrows MediaStore references
//
public final class MediaStoreHelper
{
  public static void insert (Any a, MediaStore that)
  {
    OutputStream out = a.create_output_stream ();
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static MediaStore extract (Any a)
  {
    // An Any tagged with another TypeCode is rejected with BAD_OPERATION rather than decoded.
    if (a.type ().equivalent (type ()))
      return read (a.create_input_stream ());
    throw new BAD_OPERATION ();
  }

  private static TypeCode __typeCode = null;
  public static TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = ORB.init ().create_interface_tc (id (), "MediaStore");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return "IDL:rowc/MediaStore:1.0";
  }

  public static MediaStore read (InputStream istream)
  {
    org.omg.CORBA.Object obj = istream.read_Object ();
    if (obj == null)
      return null;
    else if (obj instanceof MediaStore)
      return (MediaStore)obj;
    else
    {
      _MediaStoreStub stub = new _MediaStoreStub ();
      stub._set_delegate (((ObjectImpl)obj)._get_delegate ());
      return stub;
    }
  }

  public static void write (OutputStream ostream, MediaStore value)
  {
    ostream.write_Object (value);
  }

  public static MediaStore narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof MediaStore)
      return (MediaStore)obj;
    else if (!obj._is_a (id ()))
      throw new BAD_PARAM ();
    else
    {
      // The stub sends its calls through the original reference's delegate.
      _MediaStoreStub stub = new _MediaStoreStub ();
      stub._set_delegate (((ObjectImpl)obj)._get_delegate ());
      return stub;
    }
  }

}
