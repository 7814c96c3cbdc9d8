/*
 * Holds a Clips array for CORBA out and inout parameters, streaming it through ClipsHelper in both
 * directions.
 */
package rowc.MediaStorePackage;

public final class ClipsHolder
    implements org.omg.CORBA.portable.Streamable
{
  public rowc.VideoClip[] value;

  public ClipsHolder ()
  {
  }

  public ClipsHolder (final rowc.VideoClip[] value_)
  {
    this.value = value_;
  }

  public void _read (final org.omg.CORBA.portable.InputStream in)
  {
    value = rowc.MediaStorePackage.ClipsHelper.read(in);
  }

  public void _write (final org.omg.CORBA.portable.OutputStream out)
  {
    // value must be non-null here, since ClipsHelper.write reads its length.
    rowc.MediaStorePackage.ClipsHelper.write(out, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return rowc.MediaStorePackage.ClipsHelper.type();
  }
}
