/*
 * Client proxy for a remote camera-controller callback. Each operation loops until it finishes.
 * For a remote object it marshals the location string into a request, sends it and waits for the
 * reply, restarting the loop when the ORB signals a remarshal. For a colocated servant it calls
 * the servant's operations directly between preinvoke and postinvoke.
 */
package rowc;

/**
 *	<ul>
 *	<li>IDL repository id = "IDL:rowc/CamControllerCallback:1.0"
 *	</ul>
 */


public class _CamControllerCallbackStub extends org.omg.CORBA.portable.ObjectImpl implements CamControllerCallback
{
    //		IDL operations
    public void addWebCam(java.lang.String location)
    {
      	// The loop exists only for retries; every successful path returns.
      	while(true) {
      		if(!this._is_local()) {
      			org.omg.CORBA.portable.InputStream _in = null;
      			try {
      				// false asks for a reply, so _invoke blocks until the call completes.
      				org.omg.CORBA.portable.OutputStream _out = _request("addWebCam",false);
      				_out.write_string(location);
      				_in = _invoke(_out);
      				return;
      			} catch(org.omg.CORBA.portable.RemarshalException _ex) {
      				// The ORB asked for the request to be built again, for example after a
      				// location forward, so the loop starts over.
      				continue;
      			} catch(org.omg.CORBA.portable.ApplicationException _ex) {
      				java.lang.String _id = _ex.getId();
      				_in = _ex.getInputStream();
      				// Neither operation declares a user exception, so any that arrives is reported
      				// as UNKNOWN with its repository id.
      				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
      			} finally {
      				// Releases the reply stream on every exit from the try, including the
      				// exception paths.
      				this._releaseReply(_in);
      			}
      		} else {
      			// The ops class lets the ORB check that the local servant implements the callback
      			// operations.
      			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("addWebCam",_ob_opsClass);
      			if(_so == null) {
      				// No local servant is available now, so the loop rechecks whether the object
      				// is local or remote.
      				continue;
      			}
      			rowc.CamControllerCallbackOperations _self = (rowc.CamControllerCallbackOperations) _so.servant;
      			try {
      				_self.addWebCam(location);
      				return;
      			} finally {
      				// Runs after every successful preinvoke, even if the servant throws.
      				_servant_postinvoke(_so);
      			}
      		}
      	}
    }

    public void removeWebCam(java.lang.String location)
    {
      	// Same retry loop as addWebCam, here for removeWebCam.
      	while(true) {
      		if(!this._is_local()) {
      			org.omg.CORBA.portable.InputStream _in = null;
      			try {
      				org.omg.CORBA.portable.OutputStream _out = _request("removeWebCam",false);
      				_out.write_string(location);
      				_in = _invoke(_out);
      				return;
      			} catch(org.omg.CORBA.portable.RemarshalException _ex) {
      				continue;
      			} catch(org.omg.CORBA.portable.ApplicationException _ex) {
      				java.lang.String _id = _ex.getId();
      				_in = _ex.getInputStream();
      				throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_id);
      			} finally {
      				this._releaseReply(_in);
      			}
      		} else {
      			org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("removeWebCam",_ob_opsClass);
      			if(_so == null) {
      				continue;
      			}
      			rowc.CamControllerCallbackOperations _self = (rowc.CamControllerCallbackOperations) _so.servant;
      			try {
      				_self.removeWebCam(location);
      				return;
      			} finally {
      				_servant_postinvoke(_so);
      			}
      		}
      	}
    }

    //		Type-specific CORBA::Object operations
    private static final String[] _ob_ids_ = {
    	"IDL:rowc/CamControllerCallback:1.0",
    };

    public String[] _ids()
     { return _ob_ids_; }

     /**
      * Passed to _servant_preinvoke by both operations.
      */
     public static final java.lang.Class _ob_opsClass = rowc.CamControllerCallbackOperations.class;

}
