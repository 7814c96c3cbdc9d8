/*
 * Exposes the DynSequence repository id and a checked narrowing of a generic CORBA object to
 * DynSequence. Inserting into or extracting from an Any, reading, writing and asking for the type
 * code all throw system exceptions, so id() and narrow() are the usable entry points.
 */
package org.omg.DynamicAny;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class DynSequenceHelper
{
  public static void insert(org.omg.CORBA.Any any, org.omg.DynamicAny.DynSequence that)
  {
    throw new MARSHAL();
  }

  public static org.omg.DynamicAny.DynSequence extract(org.omg.CORBA.Any any)
  {
    throw new MARSHAL();
  }

  public static TypeCode type()
  {
    throw new BAD_OPERATION();
  }

  public static String id()
  {
    return "IDL:omg.org/DynamicAny/DynSequence:1.0";
  }

  public static org.omg.DynamicAny.DynSequence read(InputStream istream)
  {
    throw new MARSHAL();
  }

  public static void write (OutputStream ostream, org.omg.DynamicAny.DynSequence value)
  {
    throw new MARSHAL();
  }

  public static org.omg.DynamicAny.DynSequence narrow(org.omg.CORBA.Object obj)
  {
    // Null passes through unchanged, so narrowing an absent reference yields null rather than an
    // exception.
    if (obj == null)
      return null;
    try {
      return (org.omg.DynamicAny.DynSequence) obj;
    } catch (ClassCastException e) {
      // The cast failure is converted into BAD_PARAM, which keeps the failure within the CORBA
      // system exception family callers already expect.
      throw new BAD_PARAM();
    }
 }

}
