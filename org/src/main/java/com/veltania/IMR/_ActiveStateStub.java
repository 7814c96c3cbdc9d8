/*
 * Client-side proxy for the ActiveState CORBA interface. Each method either marshals its arguments
 * into a request sent through the ORB, or calls the servant directly when it lives in the same
 * process. The remote path writes arguments in IDL order, invokes, reads any result or holder
 * value, and maps user exception replies by repository id to the declared exceptions; every other
 * id becomes UNKNOWN. A RemarshalException or a null servant from preinvoke restarts the loop, so
 * a call repeats until it returns or throws. Local calls are bracketed by _servant_preinvoke and
 * _servant_postinvoke, which use the operations class resolved once at class load.
 */
package com.veltania.IMR;

import com.veltania.OAD.ProcessEndpointManagerHelper;
import com.veltania.OAD.ProcessEndpointManagerHolder;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.IOP.IOR;
import org.omg.IOP.IORHelper;
import org.omg.IOP.IORHolder;

public class _ActiveStateStub extends ObjectImpl implements ActiveState {
    /**
     * Single repository id returned by _ids, which ObjectImpl uses for type checks such as _is_a
     * on this reference.
     */
    private static final String[] _ob_ids_ = { "IDL:ooc.com/IMR/ActiveState:1.0"};

    public String[] _ids() {
        return _ob_ids_;
    }


    static private java.lang.Class activeStateOperationsClass;
    static public final java.lang.Class _ob_opsClass;
    static {
        // The operations interface is resolved once at class load; loadClass turns a missing class
        // into NoClassDefFoundError, so the stub fails to initialize instead of failing at its
        // first local call.
        if (activeStateOperationsClass != null)
            _ob_opsClass = activeStateOperationsClass;
        else
            activeStateOperationsClass = _ob_opsClass = loadClass("com.veltania.IMR.ActiveStateOperations");
    }


    /**
     * Asks the target to start the named server with the given factory reference; the resulting
     * endpoint manager comes back through the holder, not as a return value.
     */
    public void startup(final java.lang.String name,
                        final IOR factory,
                        final ProcessEndpointManagerHolder process_endpoint_mgr) throws NoSuchOAD, OADNotRunning {
        // Control restarts here when the ORB asks for remarshalling or the local servant is
        // unavailable; there is no retry limit.
        try_again
        :
        while (true) {
            // Locality is checked on every attempt, so a retry can switch between the remote path
            // and the collocated path.
            if (!_is_local()) {
                InputStream __in = null;
                try {
                    // Passing true asks for a reply, which both the holder value and exception
                    // decoding depend on.
                    OutputStream __out = _request("startup", true);
                    __out.write_string(name);
                    IORHelper.write(__out, factory);
                    // The invoke returns the reply stream on success; a user exception arrives as
                    // ApplicationException instead.
                    __in = _invoke(__out);
                    // The holder is filled only on success, so after an exception it keeps
                    // whatever value it had before.
                    process_endpoint_mgr.value = ProcessEndpointManagerHelper.read(__in);
                    return;
                } catch (RemarshalException ex) {
                    continue try_again;
                } catch (ApplicationException __ex) {
                    String __ex_id = __ex.getId();
                    // Reassigning __in lets the finally block release the exception reply stream
                    // as well.
                    __in = __ex.getInputStream();
                    // Repository ids are compared exactly: a reply carrying the NoSuchOAD id is
                    // decoded by that helper and rethrown to the caller.
                    if (__ex_id.equals(NoSuchOADHelper.id()))
                        throw NoSuchOADHelper.read(__in);
                    if (__ex_id.equals(OADNotRunningHelper.id()))
                        throw OADNotRunningHelper.read(__in);
                    // Any user exception that startup does not declare becomes a system exception
                    // carrying the received id.
                    throw new UNKNOWN("Unexpected User Exception: " + __ex_id);
                } finally {
                    // This runs on return, retry and throw; __in is still null if no reply stream
                    // was obtained.
                    _releaseReply(__in);
                }
            } else {
                // A null result means the collocated servant cannot take this call, and control
                // goes back to the top of the loop.
                ServantObject servantObj = _servant_preinvoke("startup", _ob_opsClass);
                if (servantObj == null)
                    continue try_again;
                // The cast relies on the servant implementing the operations class given to
                // preinvoke.
                ActiveStateOperations __servant = (ActiveStateOperations) servantObj.servant;
                try {
                    // Arguments and the holder reach the servant without marshalling, and the
                    // servant fills the holder itself.
                    __servant.startup(name, factory, process_endpoint_mgr);
                    return;
                } finally {
                    // Each non-null preinvoke is paired with this postinvoke, even when the
                    // servant throws.
                    _servant_postinvoke(servantObj);
                }
            }
        }
    }


    /**
     * Reports a server's status; it reads no reply value and declares no exceptions, so every user
     * exception reply becomes UNKNOWN.
     */
    public void set_status(final java.lang.String server_id,
                           final ServerStatus status) {
        try_again
        :
        while (true) {
            if (!_is_local()) {
                InputStream __in = null;
                try {
                    OutputStream __out = _request("set_status", true);
                    __out.write_string(server_id);
                    ServerStatusHelper.write(__out, status);
                    // Nothing is read from the reply, but keeping the stream lets finally release
                    // it.
                    __in = _invoke(__out);
                    return;
                } catch (RemarshalException ex) {
                    continue try_again;
                } catch (ApplicationException __ex) {
                    String __ex_id = __ex.getId();
                    __in = __ex.getInputStream();
                    throw new UNKNOWN("Unexpected User Exception: " + __ex_id);
                } finally {
                    _releaseReply(__in);
                }
            } else {
                ServantObject servantObj = _servant_preinvoke("set_status", _ob_opsClass);
                if (servantObj == null)
                    continue try_again;
                ActiveStateOperations __servant = (ActiveStateOperations) servantObj.servant;
                try {
                    __servant.set_status(server_id, status);
                    return;
                } finally {
                    _servant_postinvoke(servantObj);
                }
            }
        }
    }


    /**
     * Registers a POA under its name path with an initial status and factory; the factory returned
     * by the target comes back through new_factory.
     */
    public void poa_create(final java.lang.String[] poa_name,
                           final POAStatus status,
                           final IOR factory,
                           final IORHolder new_factory) throws com.veltania.IMR._NoSuchPOA {
        try_again
        :
        while (true) {
            if (!_is_local()) {
                InputStream __in = null;
                try {
                    OutputStream __out = _request("poa_create", true);
                    // The POA name is a sequence of strings, written through its sequence helper.
                    com.veltania.IMR.POANameHelper.write(__out, poa_name);
                    POAStatusHelper.write(__out, status);
                    IORHelper.write(__out, factory);
                    __in = _invoke(__out);
                    new_factory.value = IORHelper.read(__in);
                    return;
                } catch (RemarshalException ex) {
                    continue try_again;
                } catch (ApplicationException __ex) {
                    String __ex_id = __ex.getId();
                    __in = __ex.getInputStream();
                    // Only _NoSuchPOA is mapped back, and its helper decodes it from the reply
                    // stream.
                    if (__ex_id.equals(_NoSuchPOAHelper.id()))
                        throw _NoSuchPOAHelper.read(__in);
                    throw new UNKNOWN("Unexpected User Exception: " + __ex_id);
                } finally {
                    _releaseReply(__in);
                }
            } else {
                ServantObject servantObj = _servant_preinvoke("poa_create", _ob_opsClass);
                if (servantObj == null)
                    continue try_again;
                ActiveStateOperations __servant = (ActiveStateOperations) servantObj.servant;
                try {
                    __servant.poa_create(poa_name, status, factory, new_factory);
                    return;
                } finally {
                    _servant_postinvoke(servantObj);
                }
            }
        }
    }


    /**
     * Sends only the POA name path and reads nothing back, using the same exception mapping as
     * poa_create.
     */
    public void poa_destroy(final java.lang.String[] poa_name) throws com.veltania.IMR._NoSuchPOA {
        try_again
        :
        while (true) {
            if (!_is_local()) {
                InputStream __in = null;
                try {
                    OutputStream __out = _request("poa_destroy", true);
                    com.veltania.IMR.POANameHelper.write(__out, poa_name);
                    __in = _invoke(__out);
                    return;
                } catch (RemarshalException ex) {
                    continue try_again;
                } catch (ApplicationException __ex) {
                    String __ex_id = __ex.getId();
                    __in = __ex.getInputStream();
                    if (__ex_id.equals(_NoSuchPOAHelper.id()))
                        throw _NoSuchPOAHelper.read(__in);
                    throw new UNKNOWN("Unexpected User Exception: " + __ex_id);
                } finally {
                    _releaseReply(__in);
                }
            } else {
                ServantObject servantObj = _servant_preinvoke("poa_destroy", _ob_opsClass);
                if (servantObj == null)
                    continue try_again;
                ActiveStateOperations __servant = (ActiveStateOperations) servantObj.servant;
                try {
                    __servant.poa_destroy(poa_name);
                    return;
                } finally {
                    _servant_postinvoke(servantObj);
                }
            }
        }
    }


    /**
     * Applies one status to several POAs in a single request; poa_names is a sequence of name
     * paths, and each path is itself a string sequence.
     */
    public void poa_status_update(final java.lang.String[][] poa_names,
                                  final POAStatus status) {
        try_again
        :
        while (true) {
            if (!_is_local()) {
                InputStream __in = null;
                try {
                    OutputStream __out = _request("poa_status_update", true);
                    com.veltania.IMR.POANameSeqHelper.write(__out, poa_names);
                    POAStatusHelper.write(__out, status);
                    __in = _invoke(__out);
                    return;
                } catch (RemarshalException ex) {
                    continue try_again;
                } catch (ApplicationException __ex) {
                    String __ex_id = __ex.getId();
                    __in = __ex.getInputStream();
                    throw new UNKNOWN("Unexpected User Exception: " + __ex_id);
                } finally {
                    _releaseReply(__in);
                }
            } else {
                ServantObject servantObj = _servant_preinvoke("poa_status_update", _ob_opsClass);
                if (servantObj == null)
                    continue try_again;
                ActiveStateOperations __servant = (ActiveStateOperations) servantObj.servant;
                try {
                    __servant.poa_status_update(poa_names, status);
                    return;
                } finally {
                    _servant_postinvoke(servantObj);
                }
            }
        }
    }

    /**
     * Loads a class by name; a missing class is reported as NoClassDefFoundError.
     */
    static java.lang.Class loadClass(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
