/*
 * Base class for servants that receive video notifications. _invoke binary-searches a sorted table
 * of the two operation names. The selected _OB_op_ method decodes one argument, either a URL
 * string or a VideoClip read by VideoClipHelper, passes it to the subclass implementation and
 * returns an empty reply. _this yields a CamVideoCallback reference through
 * CamVideoCallbackHelper.narrow.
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
//Server-side skeleton for CamVideoCallback
//
public abstract class CamVideoCallbackPOA extends Servant
 implements InvokeHandler, CamVideoCallbackOperations
{

  // Type-specific CORBA::Object operations
  static final String[] _ob_ids_ = {
    "IDL:rowc/CamVideoCallback:1.0"};

  public CamVideoCallback _this() 
  {
    return CamVideoCallbackHelper.narrow(
    super._this_object());
  }

  /**
   * Passes the given ORB on to _this_object, so the reference is obtained through that ORB.
   */
  public CamVideoCallback _this(ORB orb) 
  {
    return CamVideoCallbackHelper.narrow(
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
    String[] names = {"newRecording", "videoAvailable"};
    int low = 0;
    int high = names.length;
    int index = -1;
    while (low < high)
    {
      int mid = (low + high) / 2;
      // Example: for "newRecording", mid 1 holds "videoAvailable", which compares greater, so high
      // drops to 1 and mid 0 matches with index 0.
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
         return _OB_op_newRecording (in, $rh);

       case 1:
         return _OB_op_videoAvailable (in, $rh);

       // An unknown operation name leaves index at -1 and is refused with BAD_OPERATION.
       default:
         throw new BAD_OPERATION ();
    }
  } // _invoke

  private OutputStream _OB_op_newRecording (InputStream in, ResponseHandler $rh)
  {
    OutputStream out = null;
    rowc.VideoClip clip = rowc.VideoClipHelper.read (in);
    this.newRecording (clip);
    out = $rh.createReply();
    return out;
  }

  private OutputStream _OB_op_videoAvailable (InputStream in, ResponseHandler $rh)
  {
    OutputStream out = null;
    String url = in.read_string ();
    this.videoAvailable (url);
    out = $rh.createReply();
    return out;
  }

} // class CamVideoCallbackPOA
