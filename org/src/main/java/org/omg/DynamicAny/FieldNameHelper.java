/*
 * Handles FieldName values, which are carried as plain Java strings. Only id() returns a value:
 * the Any, stream and type-code methods throw MARSHAL or BAD_OPERATION, and no narrowing method
 * exists because the type is not an object reference.
 */
package org.omg.DynamicAny;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class FieldNameHelper
{
  public static void insert(org.omg.CORBA.Any any, String that)
  {
    throw new MARSHAL();
  }

  public static String extract(org.omg.CORBA.Any any)
  {
    throw new MARSHAL();
  }

  public static TypeCode type()
  {
    throw new BAD_OPERATION();
  }

  public static String id()
  {
    return "IDL:omg.org/DynamicAny/FieldName:1.0";
  }

  public static String read(InputStream istream)
  {
    throw new MARSHAL();
  }

  public static void write (OutputStream ostream, String value)
  {
    throw new MARSHAL();
  }

}
