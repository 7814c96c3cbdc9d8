/*
 * A client-side proxy for CamVideoCallback. Each of its two operations sends one argument as a
 * request with no reply expected, or calls the in-process servant when the object is local. It
 * uses the same labeled retry loop, user-exception conversion and servant pre/post pairing as the
 * CamManager proxy, and _ob_opsClass supplies the operations type used for the local check and the
 * cast.
 */
package rowc;

public class _CamVideoCallbackStub extends org.omg.CORBA.portable.ObjectImpl
	implements rowc.CamVideoCallback
{
	/**
	 * The shared static array is returned as is, so callers must treat it as read-only.
	 */
	public String[] _ids() { return __ids; }

	private final static String[] __ids = {
		"IDL:rowc/CamVideoCallback:1.0"};

	public void newRecording(rowc.VideoClip clip)
	{

		_restart: while(true) {
			if(!this._is_local()) {
				org.omg.CORBA.portable.InputStream		$in	= null;

				try {
					// False marks this request as needing no reply, so nothing is read from $in
					// after _invoke.
					org.omg.CORBA.portable.OutputStream _out = _request( "newRecording", false);
					// VideoClipHelper writes the clip into the request, so its layout must match
					// how the receiving side reads it.
					VideoClipHelper.write(_out, clip);
					$in = _invoke(_out);
					return;
				} catch( org.omg.CORBA.portable.RemarshalException _exception ) {
					// retry the request
				} catch( org.omg.CORBA.portable.ApplicationException _exception ) {
					String _id = _exception.getId();
					$in = _exception.getInputStream();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _id );

				} finally {
					_releaseReply( $in);
				}

			} else {
			rowc.CamVideoCallbackOperations _servant = null;
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("newRecording", _ob_opsClass);
				// A null result means a local call is not possible now. Restarting checks
				// _is_local again and may switch to the remote path.
				if(_so == null) continue _restart;
				_servant = (rowc.CamVideoCallbackOperations)_so.servant;

				try {
					_servant.newRecording(clip);
					return;
				} finally {
					// This runs in finally so every successful preinvoke is paired with it, even
					// if the servant throws.
					_servant_postinvoke(_so);
				}

			}
		}
	}

	public void videoAvailable(String url)
	{

		_restart: while(true) {
			if(!this._is_local()) {
				org.omg.CORBA.portable.InputStream		$in	= null;

				try {
					org.omg.CORBA.portable.OutputStream _out = _request( "videoAvailable", false);
					// url is the only argument, and no result is read back because no reply was
					// requested.
					_out.write_string(url);
					$in = _invoke(_out);
					return;
				} catch( org.omg.CORBA.portable.RemarshalException _exception ) {
					// retry the request
				} catch( org.omg.CORBA.portable.ApplicationException _exception ) {
					String _id = _exception.getId();
					$in = _exception.getInputStream();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _id );

				} finally {
					_releaseReply( $in);
				}

			} else {
			rowc.CamVideoCallbackOperations _servant = null;
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("videoAvailable", _ob_opsClass);
				if(_so == null) continue _restart;
				_servant = (rowc.CamVideoCallbackOperations)_so.servant;

				try {
					_servant.videoAvailable(url);
					return;
				} finally {
					_servant_postinvoke(_so);
				}

			}
		}
	}

	static Class cachedOpsClass;

	static Class loadClass(String s) {
		try {
			return Class.forName( s);
		} catch( ClassNotFoundException e) {
			throw	new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Loaded once, when the class initializes. A missing operations class fails initialization
	 * with NoClassDefFoundError.
	 */
	public final static Class _ob_opsClass = cachedOpsClass == null ? ( cachedOpsClass = loadClass("rowc.CamVideoCallbackOperations")) : cachedOpsClass;
}
