/*
 * A client-side proxy for the CamManager interface. Each of its four operations either writes its
 * arguments into a CORBA request and reads the reply, or, when the target object is in the same
 * ORB, calls the servant directly. Both paths run inside a labeled loop: a RemarshalException on
 * the remote path, or a null ServantObject on the local path, sends control back to the top, where
 * _is_local is checked again. A user exception in a reply is turned into an UNKNOWN system
 * exception. The static _ob_opsClass, loaded once when the class initializes, is the operations
 * type that the local path passes to the ORB and casts the servant to.
 */
package rowc;

public class _CamManagerStub extends org.omg.CORBA.portable.ObjectImpl
	implements rowc.CamManager
{
	/**
	 * The shared static array is returned directly, so callers must not change its contents.
	 */
	public String[] _ids() { return __ids; }

	private final static String[] __ids = {
		"IDL:rowc/CamManager:1.0"};

	/**
	 * Returns the boolean from the server's reply, or from the servant on the local path.
	 */
	public boolean startTransmission(String clientHostName, rowc.CamVideoCallback cb)
	{

		_restart: while(true) {
			if(!this._is_local()) {
				org.omg.CORBA.portable.InputStream		$in	= null;

				try {
					// The true flag means a reply is expected, which is why a boolean can be read
					// back. The void operations pass false and read nothing.
					org.omg.CORBA.portable.OutputStream _out = _request( "startTransmission", true);
					_out.write_string(clientHostName);
					// Arguments go out in declaration order, host name first and then the callback
					// reference. The receiving side must read them in the same order or the
					// request is misread.
					CamVideoCallbackHelper.write(_out, cb);
					$in = _invoke(_out);
					boolean _result = $in.read_boolean();
					return _result;
				} catch( org.omg.CORBA.portable.RemarshalException _exception ) {
					// retry the request
				} catch( org.omg.CORBA.portable.ApplicationException _exception ) {
					// The exception's stream is kept in $in so that the finally block releases it
					// even though this branch throws.
					String _id = _exception.getId();
					$in = _exception.getInputStream();
					throw new org.omg.CORBA.UNKNOWN( "Unexpected User Exception: " + _id );

				} finally {
					// This runs on every exit from the try: a return, a retry after remarshalling,
					// or a thrown exception.
					_releaseReply( $in);
				}

			} else {
			rowc.CamManagerOperations _servant = null;
				// _servant_preinvoke gives null when a local call is not possible right now. The
				// loop then restarts and may take the remote path instead.
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("startTransmission", _ob_opsClass);
				if(_so == null) continue _restart;
				_servant = (rowc.CamManagerOperations)_so.servant;
				boolean _result;

				try {
					_result = _servant.startTransmission(clientHostName,cb);
					return _result;
				} finally {
					// Each non-null preinvoke is paired with this call, and it sits in finally so
					// it also runs when the servant throws.
					_servant_postinvoke(_so);
				}

			}
		}
	}

	/**
	 * Sends no arguments and reads no result, because the request is made with no reply expected.
	 */
	public void stopTransmission()
	{

		_restart: while(true) {
			if(!this._is_local()) {
				org.omg.CORBA.portable.InputStream		$in	= null;

				try {
					org.omg.CORBA.portable.OutputStream _out = _request( "stopTransmission", false);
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
			rowc.CamManagerOperations _servant = null;
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("stopTransmission", _ob_opsClass);
				if(_so == null) continue _restart;
				_servant = (rowc.CamManagerOperations)_so.servant;

				try {
					_servant.stopTransmission();
					return;
				} finally {
					_servant_postinvoke(_so);
				}

			}
		}
	}

	public boolean startRec(int maxTime, rowc.CamVideoCallback cb)
	{

		_restart: while(true) {
			if(!this._is_local()) {
				org.omg.CORBA.portable.InputStream		$in	= null;

				try {
					org.omg.CORBA.portable.OutputStream _out = _request( "startRec", true);
					// maxTime goes out as an IDL long, the 32-bit size of a Java int.
					_out.write_long(maxTime);
					// The callback follows maxTime, matching the parameter order on the receiving
					// side.
					CamVideoCallbackHelper.write(_out, cb);
					$in = _invoke(_out);
					boolean _result = $in.read_boolean();
					return _result;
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
			rowc.CamManagerOperations _servant = null;
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("startRec", _ob_opsClass);
				if(_so == null) continue _restart;
				_servant = (rowc.CamManagerOperations)_so.servant;
				boolean _result;

				try {
					_result = _servant.startRec(maxTime,cb);
					return _result;
				} finally {
					_servant_postinvoke(_so);
				}

			}
		}
	}

	/**
	 * Uses the same no-reply pattern as stopTransmission; only the operation name is different.
	 */
	public void stopRec()
	{

		_restart: while(true) {
			if(!this._is_local()) {
				org.omg.CORBA.portable.InputStream		$in	= null;

				try {
					org.omg.CORBA.portable.OutputStream _out = _request( "stopRec", false);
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
			rowc.CamManagerOperations _servant = null;
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("stopRec", _ob_opsClass);
				if(_so == null) continue _restart;
				_servant = (rowc.CamManagerOperations)_so.servant;

				try {
					_servant.stopRec();
					return;
				} finally {
					_servant_postinvoke(_so);
				}

			}
		}
	}

	/**
	 * This starts out null and is filled in only by the _ob_opsClass initializer below.
	 */
	static Class cachedOpsClass;

	/**
	 * A missing class is rethrown as NoClassDefFoundError, so class initialization fails instead
	 * of leaving _ob_opsClass null.
	 */
	static Class loadClass(String s) {
		try {
			return Class.forName( s);
		} catch( ClassNotFoundException e) {
			throw	new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * The ternary loads the class only if cachedOpsClass is still null and stores the result there
	 * too.
	 */
	public final static Class _ob_opsClass = cachedOpsClass == null ? ( cachedOpsClass = loadClass("rowc.CamManagerOperations")) : cachedOpsClass;
}
