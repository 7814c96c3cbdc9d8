/*
 * Marshals VideoClip values over CORBA streams and Any values. type, read and write all walk the
 * five fields in the same order: location, name, size, length, timeStamp. That order is the wire
 * format, so changing one method without the others breaks every peer.
 */
package rowc;

public final class VideoClipHelper
{
	public static void insert (org.omg.CORBA.Any a, VideoClip that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	public static VideoClip extract (final org.omg.CORBA.Any a)
	{
		if (a.type ().equivalent (type ()))
		{
			return read (a.create_input_stream ());
		}
		throw new org.omg.CORBA.BAD_OPERATION ();
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ();
			// Five members, one per VideoClip field, in wire order.
			org.omg.CORBA.StructMember _members0[] = new org.omg.CORBA.StructMember [5];
			org.omg.CORBA.TypeCode _tcOf_members0 = null;
			_tcOf_members0 = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
			
			_members0[0] = new org.omg.CORBA.StructMember (
					"location",
					_tcOf_members0,
					null);
			_tcOf_members0 = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
			_members0[1] = new org.omg.CORBA.StructMember (
					"name",
					_tcOf_members0,
					null);
			// IDL long is 32 bits and maps to the Java int fields size and length; timeStamp uses
			// longlong, 64 bits, matching its Java long.
			_tcOf_members0 = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
			_members0[2] = new org.omg.CORBA.StructMember (
					"size",
					_tcOf_members0,
					null);
			_tcOf_members0 = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
			_members0[3] = new org.omg.CORBA.StructMember (
					"length",
					_tcOf_members0,
					null);
			_tcOf_members0 = orb.get_primitive_tc (org.omg.CORBA.TCKind.tk_longlong);
			_members0[4] = new org.omg.CORBA.StructMember (
					"timeStamp",
					_tcOf_members0,
					null);
			__typeCode = orb.create_struct_tc (rowc.VideoClipHelper.id (),"VideoClip",_members0);
		}
		return __typeCode;
	}

	public static String id ()
	{
		return "IDL:rowc/VideoClip:1.0";
	}

	public static VideoClip read (final org.omg.CORBA.portable.InputStream istream)
	{
		// Starts from the no-argument constructor and overwrites every field, so none of its
		// defaults survive.
		VideoClip value = new VideoClip ();
		value.location = istream.read_string ();
		value.name = istream.read_string ();
		value.size = istream.read_long ();
		value.length = istream.read_long ();
		value.timeStamp = istream.read_longlong ();
		return value;
	}

	public static void write (final org.omg.CORBA.portable.OutputStream ostream, final VideoClip value)
	{
		// Same field order as read.
		ostream.write_string (value.location);
		ostream.write_string (value.name);
		ostream.write_long (value.size);
		ostream.write_long (value.length);
		ostream.write_longlong (value.timeStamp);
	}

}
