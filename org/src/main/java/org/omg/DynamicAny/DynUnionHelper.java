/*
 * Gives the DynUnion repository id and a checked cast from a generic CORBA object to DynUnion. Its
 * Any, stream and type-code methods throw MARSHAL or BAD_OPERATION, leaving id() and narrow() as
 * the members that return values.
 */
package org.omg.DynamicAny;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class DynUnionHelper
{
  public static void insert(org.omg.CORBA.Any any, org.omg.DynamicAny.DynUnion that)
  {
    throw new MARSHAL();
  }

  public static org.omg.DynamicAny.DynUnion extract(org.omg.CORBA.Any any)
  {
    throw new MARSHAL();
  }

  public static TypeCode type()
  {
    throw new BAD_OPERATION();
  }

  public static String id()
  {
    return "IDL:omg.org/DynamicAny/DynUnion:1.0";
  }

  public static org.omg.DynamicAny.DynUnion read(InputStream istream)
  {
    throw new MARSHAL();
  }

  public static void write (OutputStream ostream, org.omg.DynamicAny.DynUnion value)
  {
    throw new MARSHAL();
  }

  public static org.omg.DynamicAny.DynUnion narrow(org.omg.CORBA.Object obj)
  {
    // Null is returned as is, so callers receive null for a null input rather than a failure.
    if (obj == null)
      return null;
    try {
      return (org.omg.DynamicAny.DynUnion) obj;
    } catch (ClassCastException e) {
      // The ClassCastException is replaced by BAD_PARAM so the caller sees a CORBA system
      // exception.
      throw new BAD_PARAM();
    }
 }
}
