/*
 * Carries a DynSequence reference in the public value field, which the callee may replace to hand
 * a result back. Reading or writing it through a stream throws MARSHAL, and asking for its type
 * throws BAD_OPERATION.
 */
package org.omg.DynamicAny;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class DynSequenceHolder
 implements Streamable
{
  public org.omg.DynamicAny.DynSequence value;
  public DynSequenceHolder()
  {
  }

  public DynSequenceHolder (org.omg.DynamicAny.DynSequence initialValue)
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
