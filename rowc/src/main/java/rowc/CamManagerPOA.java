/*
 * Base class for servants implementing the camera manager's four operations. _invoke looks up the
 * operation name by binary search in a sorted table. Each _OB_op_ method reads the arguments in
 * declared order, calls the subclass and writes any boolean result into the reply. The two start
 * operations receive a CamVideoCallback reference decoded by CamVideoCallbackHelper, while the
 * stop operations take no arguments.
 */
package rowc;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

//
//Server-side skeleton for CamManager
//
public abstract class CamManagerPOA extends Servant
 implements InvokeHandler, CamManagerOperations
{

  // Type-specific CORBA::Object operations
  static final String[] _ob_ids_ = {
    "IDL:rowc/CamManager:1.0"};

  public CamManager _this() 
  {
    return CamManagerHelper.narrow(
    super._this_object());
  }

  public CamManager _this(ORB orb) 
  {
    return CamManagerHelper.narrow(
    super._this_object(orb));
  }

  public String[] _all_interfaces (POA poa, byte[] objectId)
  {
    return _ob_ids_;
  }

  public OutputStream _invoke (String $method,
                                InputStream in,
                                ResponseHandler $rh)
  {
    // operation names must stay sorted for the binary search
    String[] names = {"startRec", "startTransmission", "stopRec", "stopTransmission"};
    int low = 0;
    int high = names.length;
    int index = -1;
    // Example: "stopRec" at mid 2 compares less than "stopTransmission", so low becomes 3; mid 3
    // then matches, giving index 3.
    while (low < high)
    {
      int mid = (low + high) / 2;
      int cmp = names[mid].compareTo ($method);
      if (cmp == 0)
      {
        index = mid;
        break;
      }
      if (cmp > 0)
        high = mid;
      else
        low = mid + 1;
    }

    switch (index)
    {
       case 0:
         return _OB_op_startRec (in, $rh);

       case 1:
         return _OB_op_startTransmission (in, $rh);

       case 2:
         return _OB_op_stopRec (in, $rh);

       case 3:
         return _OB_op_stopTransmission (in, $rh);

       default:
         throw new BAD_OPERATION ();
    }
  } // _invoke

  private OutputStream _OB_op_startRec (InputStream in, ResponseHandler $rh)
  {
    OutputStream out = null;
    // Arguments are read in the order the caller wrote them: the 32-bit maxTime first, then the
    // callback reference.
    boolean $result = this.startRec (in.read_long (), CamVideoCallbackHelper.read (in));
    // createReply must come before write_boolean, since the result goes into the reply stream it
    // returns.
    out = $rh.createReply();
    out.write_boolean ($result);
    return out;
  }

  private OutputStream _OB_op_startTransmission (InputStream in, ResponseHandler $rh)
  {
    OutputStream out = null;
    boolean $result = this.startTransmission (in.read_string (), CamVideoCallbackHelper.read (in));
    out = $rh.createReply();
    out.write_boolean ($result);
    return out;
  }

  private OutputStream _OB_op_stopRec (InputStream in, ResponseHandler $rh)
  {
    OutputStream out = null;
    // No arguments are unmarshalled, and the reply carries no data.
    this.stopRec ();
    out = $rh.createReply();
    return out;
  }

  private OutputStream _OB_op_stopTransmission (InputStream in, ResponseHandler $rh)
  {
    OutputStream out = null;
    this.stopTransmission ();
    out = $rh.createReply();
    return out;
  }

} // class CamManagerPOA
