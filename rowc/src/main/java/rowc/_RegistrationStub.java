/*
 * Client-side CORBA stub for the rowc Registration interface, with six operations. Each operation
 * either marshals its arguments into an ORB request or, when the reference is colocated, calls the
 * servant's RegistrationOperations implementation directly. Every method loops, retrying on
 * RemarshalException or when no local servant is obtained. A user-exception reply becomes
 * org.omg.CORBA.UNKNOWN carrying its repository id. The repository id array answers _ids, and the
 * operations class, loaded once by name, is the expected servant type on the local path.
 */
package rowc;

public class _RegistrationStub extends org.omg.CORBA.portable.ObjectImpl implements rowc.Registration {

    // Constructors
    public _RegistrationStub () {
        super();
    };

    /**
     * Single repository id reported by _ids as the IDL type this reference implements.
     */
    private static final String[] _ob_ids_ = {
        "IDL:rowc/Registration:1.0"
    };

    public String[]
    _ids () {
        // Returns the shared static array itself, so a caller that writes into it changes the ids
        // seen by every stub instance.
        return _ob_ids_;
    }

    /**
     * Static initializers run in textual order, so registrationOperationsClass is still null here
     * and loadClass runs once while the class initializes; a missing class surfaces as
     * NoClassDefFoundError at that point.
     */
    public final static Class _ob_opsClass = (
        _RegistrationStub.registrationOperationsClass == null ? (
            registrationOperationsClass = loadClass("rowc.RegistrationOperations")
        ) : _RegistrationStub.registrationOperationsClass
    );

    /**
     * Cache written by the _ob_opsClass initializer above; declared later, it holds only its
     * default null when that initializer reads it.
     */
    static Class registrationOperationsClass;

    // Methods
    public void
    addCamController (String name, CamControllerCallback callback) {
        // The loop ends only by return or by a thrown exception; a RemarshalException or a null
        // ServantObject sends control back here for a fresh attempt.
        while (true) {
            org.omg.CORBA.portable.ServantObject _so = null;
            // A colocated reference skips marshalling and goes to the local branch below.
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    // The false argument asks for no response, so the ORB need not wait for a
                    // reply to this void operation.
                    org.omg.CORBA.portable.OutputStream _os = this._request ("addCamController", false);
                    _os.write_string (name);
                    // Argument order must match what the server-side reader expects: name first,
                    // then the callback reference written by its helper.
                    CamControllerCallbackHelper.write (_os, callback);
                    _is = this._invoke (_os);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // request has to be sent again
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String __id = _ax.getId();
                    _is = _ax.getInputStream();
                    // The reply stream is kept in _is before throwing so the finally block still
                    // releases it.
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } finally {
                    // Runs on success, retry and failure alike, so each attempt gives back its
                    // reply stream, null included.
                    this._releaseReply (_is);
                }
            } else {
                // Asks the ORB for a servant of the operations type; null means none can be used
                // now, which triggers another loop pass.
                _so = this._servant_preinvoke ("addCamController", _ob_opsClass);
                if (_so == null) {
                    // no local servant available, try again
                    continue;
                }
                // The cast relies on the ORB having matched the servant to the _ob_opsClass type
                // passed to preinvoke.
                RegistrationOperations _localServant = (RegistrationOperations) _so.servant;

                try {
                    // The same name and callback objects reach the servant directly, with no
                    // marshalling or copying step.
                    _localServant.addCamController (name, callback);
                    return;
                } finally {
                    // Pairs with the preinvoke above and runs even if the servant throws, so the
                    // ORB can end the local call.
                    this._servant_postinvoke (_so);
                }
            }
        }
    }

    public void
    removeCamController (String name) {
        while (true) {
            org.omg.CORBA.portable.ServantObject _so = null;
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    // Same remote pattern as addCamController, with only the name written to the
                    // request.
                    org.omg.CORBA.portable.OutputStream _os = this._request ("removeCamController", false);
                    _os.write_string (name);
                    _is = this._invoke (_os);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // request has to be sent again
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String __id = _ax.getId();
                    _is = _ax.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                // Local path mirrors addCamController: obtain the servant, call it, then always
                // post-invoke.
                _so = this._servant_preinvoke ("removeCamController", _ob_opsClass);
                if (_so == null) {
                    // no local servant available, try again
                    continue;
                }
                RegistrationOperations _localServant = (RegistrationOperations) _so.servant;

                try {
                    _localServant.removeCamController (name);
                    return;
                } finally {
                    this._servant_postinvoke (_so);
                }
            }
        }
    }

    public void
    addWebCam (String location) {
        while (true) {
            org.omg.CORBA.portable.ServantObject _so = null;
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    // The location string is the sole argument and no response is requested.
                    org.omg.CORBA.portable.OutputStream _os = this._request ("addWebCam", false);
                    _os.write_string (location);
                    _is = this._invoke (_os);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // request has to be sent again
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String __id = _ax.getId();
                    _is = _ax.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                // If no servant is available the loop retries rather than falling back to the
                // remote path in this pass.
                _so = this._servant_preinvoke ("addWebCam", _ob_opsClass);
                if (_so == null) {
                    // no local servant available, try again
                    continue;
                }
                RegistrationOperations _localServant = (RegistrationOperations) _so.servant;

                try {
                    _localServant.addWebCam (location);
                    return;
                } finally {
                    this._servant_postinvoke (_so);
                }
            }
        }
    }

    public void
    removeWebCam (String location) {
        while (true) {
            org.omg.CORBA.portable.ServantObject _so = null;
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    // Marshals only the location; a RemarshalException leaves _is null and the
                    // loop resends.
                    org.omg.CORBA.portable.OutputStream _os = this._request ("removeWebCam", false);
                    _os.write_string (location);
                    _is = this._invoke (_os);
                    return;
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // request has to be sent again
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String __id = _ax.getId();
                    _is = _ax.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                // Same local dispatch used by the other void operations.
                _so = this._servant_preinvoke ("removeWebCam", _ob_opsClass);
                if (_so == null) {
                    // no local servant available, try again
                    continue;
                }
                RegistrationOperations _localServant = (RegistrationOperations) _so.servant;

                try {
                    _localServant.removeWebCam (location);
                    return;
                } finally {
                    this._servant_postinvoke (_so);
                }
            }
        }
    }

    public String
    getServerHostName () {
        while (true) {
            org.omg.CORBA.portable.ServantObject _so = null;
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    // The true argument requests a response because the host name comes back in
                    // the reply.
                    org.omg.CORBA.portable.OutputStream _os = this._request ("getServerHostName", true);
                    _is = this._invoke (_os);
                    // The reply body holds just the one string result.
                    String _result = _is.read_string();
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // request has to be sent again
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String __id = _ax.getId();
                    _is = _ax.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                // On the local path the servant's return value is passed straight back to the
                // caller.
                _so = this._servant_preinvoke ("getServerHostName", _ob_opsClass);
                if (_so == null) {
                    // no local servant available, try again
                    continue;
                }
                RegistrationOperations _localServant = (RegistrationOperations) _so.servant;

                try {
                    // The return happens inside try, so post-invoke still runs before the value
                    // reaches the caller.
                    return _localServant.getServerHostName();
                } finally {
                    this._servant_postinvoke (_so);
                }
            }
        }
    }

    public String[]
    getLocations () {
        while (true) {
            org.omg.CORBA.portable.ServantObject _so = null;
            if (!this._is_local()) {
                org.omg.CORBA.portable.InputStream _is = null;
                try {
                    // A response is needed here as well, since the locations array is read from
                    // the reply.
                    org.omg.CORBA.portable.OutputStream _os = this._request ("getLocations", true);
                    _is = this._invoke (_os);
                    // StringArrayHelper decodes the array from the reply stream; an empty array is
                    // a normal result.
                    String[] _result = rowc.StringArrayHelper.read (_is);
                    return _result;
                } catch (org.omg.CORBA.portable.RemarshalException _rm) {
                    // request has to be sent again
                } catch (org.omg.CORBA.portable.ApplicationException _ax) {
                    String __id = _ax.getId();
                    _is = _ax.getInputStream();
                    throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + __id);
                } finally {
                    this._releaseReply (_is);
                }
            } else {
                // Local calls hand back the servant's array object itself rather than a decoded
                // copy.
                _so = this._servant_preinvoke ("getLocations", _ob_opsClass);
                if (_so == null) {
                    // no local servant available, try again
                    continue;
                }
                RegistrationOperations _localServant = (RegistrationOperations) _so.servant;

                try {
                    // Post-invoke in the finally block runs after the servant returns its array.
                    return _localServant.getLocations();
                } finally {
                    this._servant_postinvoke (_so);
                }
            }
        }
    }

    /**
     * Turns the checked ClassNotFoundException into an Error so it can be called from the static
     * field initializer, keeping the missing class name as the message.
     */
    static java.lang.Class loadClass (String className) {
        try {
            return Class.forName (className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError (ex.getMessage());
        }
    }
}
