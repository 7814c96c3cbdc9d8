/*
 * Serves the NameDynAnyPair type. id() gives its repository id, while the Any insert and extract,
 * the stream read and write and the type-code lookup each throw a CORBA system exception. No
 * narrow method is offered, since the pair is a data structure, not an object reference.
 */
package org.omg.DynamicAny;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class NameDynAnyPairHelper
{
  public static void insert(org.omg.CORBA.Any any, NameDynAnyPair that)
  {
    throw new MARSHAL();
  }

  public static NameDynAnyPair extract(org.omg.CORBA.Any any)
  {
    throw new MARSHAL();
  }

  public static TypeCode type()
  {
    throw new BAD_OPERATION();
  }

  public static String id()
  {
    return "IDL:omg.org/DynamicAny/NameDynAnyPair:1.0";
  }

  public static NameDynAnyPair read(InputStream istream)
  {
    throw new MARSHAL();
  }

  public static void write (OutputStream ostream, NameDynAnyPair value)
  {
    throw new MARSHAL();
  }

}
