/*
 * Marshals rowc.VideoClip arrays as the CORBA sequence Clips. write sends a ulong count and then
 * each element through VideoClipHelper, and read reverses that. insert and extract wrap the same
 * encoding in an Any tagged with the cached type code.
 */
package rowc.MediaStorePackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class ClipsHelper
{
  /**
   * Built lazily by type; null until its first call.
   */
  private static TypeCode typeCode_ = null;

  public static void insert (final Any a, final rowc.VideoClip[] s)
  {
    final org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, s);
    a.read_value(out.create_input_stream(), type());
  }

  public static rowc.VideoClip[] extract (final Any a)
  {
    // An Any holding any other type is refused with BAD_OPERATION.
    if (a.type().equivalent(type()))
      return read(a.create_input_stream());
    else
      throw new BAD_OPERATION();
  }

  public static TypeCode type()
  {
    if (typeCode_ == null)
      {
	final ORB orb = ORB.init();
	// A bound of 0 makes the sequence unbounded.
	typeCode_ = orb.create_alias_tc( id(), "Clips", orb.create_sequence_tc(0, rowc.VideoClipHelper.type()));
      }
    return typeCode_;
  }

  public static String id()
  {
    return "IDL:rowc/MediaStore/Clips:1.0";
  }

  public static rowc.VideoClip[] read (final InputStream in)
  {
    // A count of 0 yields an empty array.
    int len_ = in.read_ulong();
    rowc.VideoClip[] s = new rowc.VideoClip[len_];
    
    for (int i_ = 0;
	 i_ < s.length;
	 i_++)
      
      s[i_] = rowc.VideoClipHelper.read(in);
    
    return s;
  }

  public static void write (final OutputStream out, final rowc.VideoClip[] s)
  {
    int len_ = s.length;
    out.write_ulong(len_);
    
    for (int i_ = 0;
	 i_ < len_;
	 i_++)
      
      rowc.VideoClipHelper.write(out, s[i_]);
  }
}
