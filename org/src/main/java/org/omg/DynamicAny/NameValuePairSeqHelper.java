/*
 * Serves the NameValuePairSeq type, which is represented as a Java array of NameValuePair. id()
 * gives its repository id. The Any insert and extract, the stream read and write and the type-code
 * query each throw a CORBA system exception.
 */
package org.omg.DynamicAny;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public final class NameValuePairSeqHelper
{
  public static void insert(org.omg.CORBA.Any any, NameValuePair[] that)
  {
    throw new MARSHAL();
  }

  public static org.omg.DynamicAny.NameValuePair[] extract(org.omg.CORBA.Any any)
  {
    throw new MARSHAL();
  }

  public static TypeCode type()
  {
    throw new BAD_OPERATION();
  }

  public static String id()
  {
    return "IDL:omg.org/DynamicAny/NameValuePairSeq:1.0";
  }

  public static NameValuePair[] read(InputStream istream)
  {
    throw new MARSHAL();
  }

  public static void write (OutputStream ostream, NameValuePair[] value)
  {
    throw new MARSHAL();
  }
}
