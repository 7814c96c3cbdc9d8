/*
 * Base class for servants receiving archive add and remove notifications. _invoke finds the
 * operation by binary search over the sorted names. Each _OB_op_ method reads the location string,
 * calls addVideo or removeVideo on the subclass and answers with an empty reply. _all_interfaces
 * and _this give the ORB this servant's single interface id and give callers a typed reference.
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
//Server-side skeleton for MediaArchiveCallback
//
public abstract class MediaArchiveCallbackPOA extends Servant
 implements InvokeHandler, MediaArchiveCallbackOperations
{

  // Type-specific CORBA::Object operations
  static final String[] _ob_ids_ = {
    "IDL:rowc/MediaArchiveCallback:1.0"};

  public MediaArchiveCallback _this() 
  {
    return MediaArchiveCallbackHelper.narrow(
    super._this_object());
  }

  public MediaArchiveCallback _this(ORB orb) 
  {
    return MediaArchiveCallbackHelper.narrow(
    super._this_object(orb));
  }

  /**
   * Ignores poa and objectId and returns the one MediaArchiveCallback id.
   */
  public String[] _all_interfaces (POA poa, byte[] objectId)
  {
    return _ob_ids_;
  }

  public OutputStream _invoke (String $method,
                                InputStream in,
                                ResponseHandler $rh)
  {
    // operation names must stay sorted for the binary search
    String[] names = {"addVideo", "removeVideo"};
    int low = 0;
    int high = names.length;
    int index = -1;
    while (low < high)
    {
      // Example: for "removeVideo", mid (0+2)/2 = 1 matches at once; for "addVideo", "removeVideo"
      // compares greater, high becomes 1 and mid 0 matches.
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
         return _OB_op_addVideo (in, $rh);

       case 1:
         return _OB_op_removeVideo (in, $rh);

       default:
         throw new BAD_OPERATION ();
    }
  } // _invoke

  private OutputStream _OB_op_addVideo (InputStream in, ResponseHandler $rh)
  {
    OutputStream out = null;
    String location = in.read_string ();
    this.addVideo (location);
    // Nothing is written to the reply because the operation returns void.
    out = $rh.createReply();
    return out;
  }

  private OutputStream _OB_op_removeVideo (InputStream in, ResponseHandler $rh)
  {
    OutputStream out = null;
    String location = in.read_string ();
    this.removeVideo (location);
    out = $rh.createReply();
    return out;
  }

} // class MediaArchiveCallbackPOA
