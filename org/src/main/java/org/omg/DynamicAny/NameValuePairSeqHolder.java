/*
 * Holds a NameValuePair array in a public field that a callee may replace to return a sequence.
 * Stream reads and writes throw MARSHAL, and the type query throws BAD_OPERATION.
 */
package org.omg.DynamicAny;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NameValuePairSeqHolder
  implements Streamable
{
  public NameValuePair[] value;
  public NameValuePairSeqHolder()
  {
  }

  public NameValuePairSeqHolder (NameValuePair[] initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream istream)
  {
    throw new MARSHAL();
  }

  public void _write (OutputStream ostream)
  {
    throw new MARSHAL();
  }

  public TypeCode _type()
  {
    throw new BAD_OPERATION();
  }

}
