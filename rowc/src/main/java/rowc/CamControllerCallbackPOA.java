/*
 * Base class for servants that receive addWebCam and removeWebCam calls from CORBA clients.
 * _invoke maps the requested operation name to an index by binary search over a sorted name table.
 * The matching _OB_op_ method then unmarshals the location string, calls the subclass's
 * implementation and returns an empty reply. _this turns the servant into a CamControllerCallback
 * reference through CamControllerCallbackHelper.narrow.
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
//Server-side skeleton for CamControllerCallback
//
public abstract class CamControllerCallbackPOA extends Servant
 implements InvokeHandler, CamControllerCallbackOperations
{

  // Type-specific CORBA::Object operations
  static final String[] _ob_ids_ = {
    "IDL:rowc/CamControllerCallback:1.0"};

  public CamControllerCallback _this() 
  {
    return CamControllerCallbackHelper.narrow(
    super._this_object());
  }

  public CamControllerCallback _this(ORB orb) 
  {
    return CamControllerCallbackHelper.narrow(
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
    String[] names = {"addWebCam", "removeWebCam"};
    int low = 0;
    int high = names.length;
    int index = -1;
    // Example: for "addWebCam", mid 1 holds "removeWebCam", which compares greater, so high
    // becomes 1; then mid 0 matches and index is 0. An unknown name leaves index at -1.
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

    // Case numbers are positions in names, so reordering the table means renumbering these cases.
    switch (index)
    {
       case 0:
         return _OB_op_addWebCam (in, $rh);

       case 1:
         return _OB_op_removeWebCam (in, $rh);

       default:
         throw new BAD_OPERATION ();
    }
  } // _invoke

  private OutputStream _OB_op_addWebCam (InputStream in, ResponseHandler $rh)
  {
    OutputStream out = null;
    String location = in.read_string ();
    this.addWebCam (location);
    // The reply is made only after addWebCam returns, so an exception from the servant leaves
    // _invoke before any reply is created.
    out = $rh.createReply();
    return out;
  }

  private OutputStream _OB_op_removeWebCam (InputStream in, ResponseHandler $rh)
  {
    OutputStream out = null;
    String location = in.read_string ();
    this.removeWebCam (location);
    out = $rh.createReply();
    return out;
  }

} // class CamControllerCallbackPOA
