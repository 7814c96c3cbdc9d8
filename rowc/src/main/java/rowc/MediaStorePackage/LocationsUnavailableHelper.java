/*
 * Marshals the field-less LocationsUnavailable exception. write sends only its repository id, and
 * read checks that id and builds a fresh exception. insert and extract carry it in an Any under a
 * lazily cached exception type code.
 */
package rowc.MediaStorePackage;

public final class LocationsUnavailableHelper
{
  private static org.omg.CORBA.TypeCode typeCode_ = null;

  public static void insert (final org.omg.CORBA.Any a,
                             final rowc.MediaStorePackage.LocationsUnavailable s)
  {
    final org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, s);
    a.read_value(out.create_input_stream(), type());
  }

  public static rowc.MediaStorePackage.LocationsUnavailable extract (final org.omg.CORBA.Any a)
  {
    if (a.type().equivalent(type()))
      return read(a.create_input_stream());
    else
      throw new org.omg.CORBA.BAD_OPERATION();
  }

  public static org.omg.CORBA.TypeCode type()
  {
    if (typeCode_ == null)
      {
	final org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
	// The empty member array matches the exception having no fields.
	typeCode_ = orb.create_exception_tc( id(), "LocationsUnavailable", new org.omg.CORBA.StructMember[0]);
      }
    return typeCode_;
  }

  public static String id()
  {
    return "IDL:rowc/MediaStore/LocationsUnavailable:1.0";
  }

  public static rowc.MediaStorePackage.LocationsUnavailable read (final org.omg.CORBA.portable.InputStream in)
  {
    // A mismatched id throws MARSHAL instead of decoding.
    if (!id().equals(in.read_string()))
      throw new org.omg.CORBA.MARSHAL();
    // The reason text is never written, so the rebuilt exception has none.
    return new rowc.MediaStorePackage.LocationsUnavailable();
  }

  public static void write (final org.omg.CORBA.portable.OutputStream out,
                            final rowc.MediaStorePackage.LocationsUnavailable s)
  {
    out.write_string(id());
  }
}
