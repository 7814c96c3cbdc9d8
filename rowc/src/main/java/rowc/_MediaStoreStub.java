/*
 * Client-side CORBA proxy for the MediaStore interface. When the target object is remote, each
 * operation writes its arguments into a request, invokes it and reads the reply; when the ORB
 * reports a servant in the same process, it calls that servant directly through
 * MediaStoreOperations. Each operation loops until one of the two paths finishes, and starts over
 * on RemarshalException or when no local servant can be obtained. Reply streams are released in
 * finally blocks. The operations class used for local calls is loaded once into a static field
 * shared by all instances.
 */
package rowc;

import org.omg.CORBA.portable.ObjectImpl;

import rowc.MediaStorePackage.ClipsHolder;
import rowc.MediaStorePackage.LocationsUnavailable;

public class _MediaStoreStub extends ObjectImpl implements MediaStore {

	/**
	 * The single repository ID this proxy answers to; _ids hands back this same array to every
	 * caller.
	 */
	private static final java.lang.String[] _ob_ids_ = { "IDL:rowc/MediaStore:1.0" };

	public java.lang.String[] _ids() {
		return _ob_ids_;
	}

	// Methods
	public void addMediaArchiveListener(String id,
			MediaArchiveCallback callback) {
		// Each pass chooses the remote or the local path afresh, so a continue can switch paths
		// between attempts.
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					// Passing false makes the request oneway: no reply is awaited, and the caller
					// learns nothing of failures inside the servant.
					org.omg.CORBA.portable.OutputStream _out = _request(
							"addMediaArchiveListener", false);
					_out.write_string(id);
					rowc.MediaArchiveCallbackHelper.write(_out, callback);
					_in = _invoke(_out);
					return;
				} catch (org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					_in = _ex.getInputStream();

					// This operation declares no user exceptions, so any application exception is
					// reported as UNKNOWN carrying its repository ID.
					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "
							+ _id);
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					// The ORB asks for the request to be sent again, so the loop builds a fresh
					// request with the same arguments.
					continue;
				} finally {
					// Runs on every exit path; _in may still be null, or may be the exception's
					// stream assigned in the catch.
					_releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"addMediaArchiveListener", _ob_opsClass);
				// A null result means the local servant cannot serve this call now, so the loop
				// retries and may take the remote path instead.
				if (_so == null) {
					continue;
				}
				rowc.MediaStoreOperations _self = (rowc.MediaStoreOperations) _so.servant;
				try {
					_self.addMediaArchiveListener(id, callback);
					return;
				} finally {
					// Pairs with _servant_preinvoke and also runs when the servant throws.
					_servant_postinvoke(_so);
				}
			}
		}
	}

	// Operations interface used for calls on a local servant, loaded once
	public static final Class _ob_opsClass = _MediaStoreStub.opsClassCache == null ? (_MediaStoreStub.opsClassCache = loadClass("rowc.MediaStoreOperations"))
			: _MediaStoreStub.opsClassCache;
	/**
	 * Still null when _ob_opsClass is initialized, because static initializers run in textual
	 * order, so loadClass runs there and its result is cached here.
	 */
	static Class opsClassCache;

	/**
	 * Same pattern as addMediaArchiveListener, also oneway, with only the id written to the
	 * request.
	 */
	public void removeMediaArchiveListener(String id) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request(
							"removeMediaArchiveListener", false);
					_out.write_string(id);
					_in = _invoke(_out);
					return;
				} catch (org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					_in = _ex.getInputStream();

					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "
							+ _id);
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					continue;
				} finally {
					_releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"removeMediaArchiveListener", _ob_opsClass);
				if (_so == null) {
					continue;
				}
				rowc.MediaStoreOperations _self = (rowc.MediaStoreOperations) _so.servant;
				try {
					_self.removeMediaArchiveListener(id);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Two-way request: the reply is read as a string array, and LocationsUnavailable is the only
	 * user exception passed on to the caller.
	 */
	public String[] getArchiveLocations() throws LocationsUnavailable {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request(
							"getArchiveLocations", true);
					_in = _invoke(_out);
					java.lang.String _result[] = rowc.StringArrayHelper
							.read(_in);
					return _result;
				} catch (org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					_in = _ex.getInputStream();

					// The exception is matched by repository ID, then rebuilt from the reply
					// stream before the finally block releases that stream.
					if (_id.equals(rowc.MediaStorePackage.LocationsUnavailableHelper
							.id())) {
						throw rowc.MediaStorePackage.LocationsUnavailableHelper.read(_in);
					} else {
						throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: " + _id);
					}
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					continue;
				} finally {
					_releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"getArchiveLocations", _ob_opsClass);
				if (_so == null) {
					continue;
				}
				rowc.MediaStoreOperations _self = (rowc.MediaStoreOperations) _so.servant;
				try {
					return _self.getArchiveLocations();
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Returns its result through the holder: the remote path assigns clips.value from the reply,
	 * and the local path passes the same holder for the servant to fill.
	 */
	public void getAllVideoDetails(String location, ClipsHolder clips) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request(
							"getAllVideoDetails", true);
					_out.write_string(location);
					_in = _invoke(_out);
					clips.value = rowc.MediaStorePackage.ClipsHelper
							.read(_in);
					return;
				} catch (org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					_in = _ex.getInputStream();

					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception: " + _id);
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					continue;
				} finally {
					_releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"getAllVideoDetails", _ob_opsClass);
				if (_so == null) {
					continue;
				}
				rowc.MediaStoreOperations _self = (rowc.MediaStoreOperations) _so.servant;
				try {
					_self.getAllVideoDetails(location, clips);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Location is written before the list; the servant reads arguments in this same order, and the
	 * reply carries a single boolean.
	 */
	public boolean deleteVideos(String location, String deleteList[]) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request(
							"deleteVideos", true);
					_out.write_string(location);
					rowc.StringArrayHelper.write(_out, deleteList);
					_in = _invoke(_out);
					boolean deleted = _in.read_boolean();
					return deleted;
				} catch (org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					_in = _ex.getInputStream();
					throw new org.omg.CORBA.UNKNOWN(
							"Unexpected User Exception: " + _id);
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					continue;
				} finally {
					_releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"deleteVideos", _ob_opsClass);
				if (_so == null) {
					continue;
				}
				rowc.MediaStoreOperations _self = (rowc.MediaStoreOperations) _so.servant;
				try {
					return _self.deleteVideos(location, deleteList);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Oneway like the listener calls, so the clip is sent without any confirmation that it was
	 * stored.
	 */
	public void storeVideo(VideoClip clip) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request(
							"storeVideo", false);
					rowc.VideoClipHelper.write(_out, clip);
					_in = _invoke(_out);
					return;
				} catch (org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					_in = _ex.getInputStream();

					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "
							+ _id);
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					continue;
				} finally {
					_releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"storeVideo", _ob_opsClass);
				if (_so == null) {
					continue;
				}
				rowc.MediaStoreOperations _self = (rowc.MediaStoreOperations) _so.servant;
				try {
					_self.storeVideo(clip);
					return;
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * The three strings are written in declaration order, and the reply holds a single string.
	 */
	public String getVideoStream(String location, String videoName,
			String ipAddress) {
		while (true) {
			if (!_is_local()) {
				org.omg.CORBA.portable.InputStream _in = null;
				try {
					org.omg.CORBA.portable.OutputStream _out = _request(
							"getVideoStream", true);
					_out.write_string(location);
					_out.write_string(videoName);
					_out.write_string(ipAddress);
					_in = _invoke(_out);
					java.lang.String _result = _in.read_string();
					return _result;
				} catch (org.omg.CORBA.portable.ApplicationException _ex) {
					String _id = _ex.getId();
					_in = _ex.getInputStream();

					throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "
							+ _id);
				} catch (org.omg.CORBA.portable.RemarshalException _rm) {
					continue;
				} finally {
					_releaseReply(_in);
				}
			} else {
				org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke(
						"getVideoStream", _ob_opsClass);
				if (_so == null) {
					continue;
				}
				rowc.MediaStoreOperations _self = (rowc.MediaStoreOperations) _so.servant;
				try {
					return _self.getVideoStream(location, videoName, ipAddress);
				} finally {
					_servant_postinvoke(_so);
				}
			}
		}
	}

	/**
	 * Converts ClassNotFoundException into NoClassDefFoundError. Being an Error, it leaves the
	 * static initializer of _ob_opsClass as it is rather than wrapped in
	 * ExceptionInInitializerError.
	 */
	static Class loadClass(java.lang.String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
