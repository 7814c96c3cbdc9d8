/*
 * Marshals and converts MediaArchiveCallback references for CORBA. write and read move references
 * through streams, and insert and extract wrap them in an Any tagged with type(). narrow converts
 * a generic object reference after checking it with _is_a. References that are not already local
 * MediaArchiveCallback objects become _MediaArchiveCallbackStub instances sharing the original
 * delegate.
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
//Reads, writes and narrows MediaArchiveCallback references
//
public final class MediaArchiveCallbackHelper
{
  public static void insert (Any a, MediaArchiveCallback that)
  {
    OutputStream out = a.create_output_stream ();
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static MediaArchiveCallback extract (Any a)
  {
    // Only an Any tagged with this interface's TypeCode is decoded; any other raises
    // BAD_OPERATION.
    if (a.type ().equivalent (type ()))
      return read (a.create_input_stream ());
    throw new BAD_OPERATION ();
  }

  private static TypeCode __typeCode = null;
  public static TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = ORB.init ().create_interface_tc (id (), "MediaArchiveCallback");
    }
    return __typeCode;
  }

  public static String id ()
  {
    // Repository id used by type(), by narrow's _is_a check and in
    // MediaArchiveCallbackPOA._ob_ids_.
    return "IDL:rowc/MediaArchiveCallback:1.0";
  }

  public static MediaArchiveCallback read (InputStream istream)
  {
    org.omg.CORBA.Object obj = istream.read_Object ();
    if (obj == null)
      return null;
    else if (obj instanceof MediaArchiveCallback)
      return (MediaArchiveCallback)obj;
    else
    {
      _MediaArchiveCallbackStub stub = new _MediaArchiveCallbackStub ();
      stub._set_delegate (((ObjectImpl)obj)._get_delegate ());
      return stub;
    }
  }

  public static void write (OutputStream ostream, MediaArchiveCallback value)
  {
    ostream.write_Object (value);
  }

  /**
   * Unlike read, this checks the source: a non-null reference without this interface id raises
   * BAD_PARAM.
   */
  public static MediaArchiveCallback narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof MediaArchiveCallback)
      return (MediaArchiveCallback)obj;
    else if (!obj._is_a (id ()))
      throw new BAD_PARAM ();
    else
    {
      _MediaArchiveCallbackStub stub = new _MediaArchiveCallbackStub ();
      stub._set_delegate (((ObjectImpl)obj)._get_delegate ());
      return stub;
    }
  }

}
