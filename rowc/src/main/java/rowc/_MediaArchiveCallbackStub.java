/*
 * A client-side proxy for MediaArchiveCallback. Its two operations each send a single location
 * string as a request with no reply expected, or call the servant directly when the object is
 * local. Each call loops until it either completes or throws: a RemarshalException or a null
 * ServantObject restarts the loop, and a user exception in a reply becomes UNKNOWN. The static
 * _ob_opsClass gives the operations type used for local dispatch.
 */
package rowc;

public class _MediaArchiveCallbackStub extends org.omg.CORBA.portable.ObjectImpl
	implements rowc.MediaArchiveCallback
{
	/**
	 * The same static array is returned on every call, so callers must not change it.
	 */
	public String[] _ids() { return __ids; }

	private final static String[] __ids = {
		"IDL:rowc/MediaArchiveCallback:1.0"};

	public void addVideo(String location)
	{

		_restart: while(true) {
			if(!this._is_local()) {
				org.omg.CORBA.portable.InputStream		$in	= null;

				try {
					// No reply is expected, so the method returns after _invoke without reading
					// anything.
					org.omg.CORBA.portable.OutputStream _out = _request( "addVideo", false);
					_out.write_string(location);
					$in = _invoke(_out);
					return;
				} catch( org.omg.CORBA.portable.RemarshalException _exception ) {
					// retry the request
				} catch( org.omg.CORBA.portable.ApplicationException _exception ) {
					String _id = _exception.getId();
					$in = _exception.getInputStream();
					// Any user exception is reported only by its repository ID wrapped in UNKNOWN,
					// because these operations have no user exception to decode.
					throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _id );

				} finally {
					_releaseReply( $in);
				}

			} else {
			rowc.MediaArchiveCallbackOperations _servant = null;
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("addVideo", _ob_opsClass);
				// A null ServantObject means the servant cannot be called in process right now, so
				// the loop starts over.
				if(_so == null) continue _restart;
				_servant = (rowc.MediaArchiveCallbackOperations)_so.servant;

				try {
					_servant.addVideo(location);
					return;
				} finally {
					// This pairs with the preinvoke above and must run even when addVideo throws.
					_servant_postinvoke(_so);
				}

			}
		}
	}

	public void removeVideo(String location)
	{

		_restart: while(true) {
			if(!this._is_local()) {
				org.omg.CORBA.portable.InputStream		$in	= null;

				try {
					// This is the same as addVideo except for the operation name, which the
					// receiving side uses to choose the method.
					org.omg.CORBA.portable.OutputStream _out = _request( "removeVideo", false);
					_out.write_string(location);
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
			rowc.MediaArchiveCallbackOperations _servant = null;
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("removeVideo", _ob_opsClass);
				if(_so == null) continue _restart;
				_servant = (rowc.MediaArchiveCallbackOperations)_so.servant;

				try {
					_servant.removeVideo(location);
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
	 * The operations interface is resolved once here. If it cannot be found, class initialization
	 * fails with NoClassDefFoundError.
	 */
	public final static Class _ob_opsClass = cachedOpsClass == null ? ( cachedOpsClass = loadClass("rowc.MediaArchiveCallbackOperations")) : cachedOpsClass;
}
