/*
 * Client-side CORBA stub for a synchronization-scope policy, exposing its synchronization
 * attribute plus the three Policy members. Each method loops: if the object is remote it builds a
 * request by operation name, invokes it and reads the reply with a helper, otherwise it borrows
 * the servant from the ORB and calls it in-process. A RemarshalException or a null ServantObject
 * sends control back to the top of the loop, where locality is tested afresh. Reply streams and
 * borrowed servants are handed back in finally blocks, so every path releases what it took.
 */
package org.omg.Messaging;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyOperations;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _SyncScopePolicyStub
    extends org.omg.CORBA.portable.ObjectImpl
    implements org.omg.Messaging.SyncScopePolicy
{
    /**
     * Returned by _ids(); the first entry is the most derived interface and the second the
     * inherited CORBA Policy.
     */
    private static final String [] _ob_ids_ = {
        "IDL:omg.org/Messaging/SyncScopePolicy:1.0",
        "IDL:omg.org/CORBA/Policy:1.0"   
     };

    public String[] _ids() { return _ob_ids_; }

    // Cached operations interface class, loaded on first use
    static java.lang.Class syncScopePolicyOperationsClass;

    /**
     * Set while the class is initialized; the cached static field holds the loaded class, and
     * loadClass throws NoClassDefFoundError if the interface is absent.
     */
    public static final java.lang.Class _ob_opsClass =
        ((syncScopePolicyOperationsClass != null) ?
            syncScopePolicyOperationsClass :
            (syncScopePolicyOperationsClass =
                loadClass("org.omg.Messaging.SyncScopePolicyOperations")));

    // Constructors
    public _SyncScopePolicyStub() {}
    
    /**
     * Reads the synchronization attribute as a short decoded by SyncScopeHelper.
     */
    public short synchronization() {
        while( true ) {
            if( !_is_local() ) {
                InputStream _is = null;
                try {
                    // Attribute getters travel as _get_<name>; passing true means a reply is
                    // expected and returned by _invoke.
                    _is = _invoke(_request("_get_synchronization", true));
                    return org.omg.Messaging.SyncScopeHelper.read(_is);
                }
                catch( ApplicationException _ax ) {
                    String __id = _ax.getId();
                    _is = _ax.getInputStream();
                    // The attribute has no declared user exceptions, so the exception's id is
                    // folded into an UNKNOWN system exception; keeping its stream in _is lets the
                    // finally block release it.
                    throw new UNKNOWN("Unexpected User Exception: " + __id);
                }
                catch( RemarshalException _rax ) {
                    // Re-enters the loop so the ORB can send the request again, possibly choosing
                    // the local path this time.
                    continue;
                }
                finally {
                    // Executes after the return value has been read or an exception raised; _is
                    // stays null when _invoke failed before producing a stream.
                    _releaseReply(_is);
                }
            }
            else {
                ServantObject _so = _servant_preinvoke("synchronization", _ob_opsClass);
                // The ORB declined in-process dispatch for this call, so the loop starts over
                // rather than casting a null servant.
                if( _so == null )
                   continue;
                SyncScopePolicyOperations _self = (SyncScopePolicyOperations) _so.servant;
                try {
                    return _self.synchronization();
                }
                finally {
                    // Releases the servant obtained by _servant_preinvoke on both normal return
                    // and exception.
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * policy_type follows the same remote-or-local loop, decoding the result as an int with
     * PolicyTypeHelper.
     */
    public int policy_type() {
        while( true ) {
            if( !_is_local() ) {
                InputStream _is = null;
                try {
                    _is = _invoke(_request("_get_policy_type", true));
                    return org.omg.CORBA.PolicyTypeHelper.read(_is);
                }
                catch( ApplicationException _ax ) {
                    String __id = _ax.getId();
                    _is = _ax.getInputStream();
                    throw new UNKNOWN("Unexpected User Exception: " + __id);
                }
                catch( RemarshalException _rax ) {
                    continue;
                }
                finally {
                    _releaseReply(_is);
                }
            }
            else {
                ServantObject _so = _servant_preinvoke("policy_type", _ob_opsClass);
                if( _so == null )
                   continue;
                // Cast to the sync-scope operations interface, then held as its PolicyOperations
                // supertype for the inherited call.
                PolicyOperations _self = (SyncScopePolicyOperations) _so.servant;
                try {
                    return _self.policy_type();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public Policy copy() {
        while( true ) {
            if( !_is_local() ) {
                InputStream _is = null;
                try {
                    _is = _invoke(_request("copy", true));
                    // The copied policy comes back as an object reference read by PolicyHelper.
                    return org.omg.CORBA.PolicyHelper.read(_is);
                }
                catch( ApplicationException _ax ) {
                    String __id = _ax.getId();
                    _is = _ax.getInputStream();
                    throw new UNKNOWN("Unexpected User Exception: " + __id);
                }
                catch( RemarshalException _rax ) {
                    continue;
                }
                finally {
                    _releaseReply(_is);
                }
            }
            else {
                ServantObject _so = _servant_preinvoke("copy", _ob_opsClass);
                if( _so == null )
                   continue;
                PolicyOperations _self = (SyncScopePolicyOperations) _so.servant;
                try {
                    return _self.copy();
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    public void destroy() {
        while( true ) {
            if( !_is_local() ) {
                InputStream _is = null;
                try {
                    _is = _invoke(_request("destroy", true));
                    // destroy returns nothing, so a completed invoke is the whole success case.
                    return;
                }
                catch( ApplicationException _ax ) {
                    String __id = _ax.getId();
                    _is = _ax.getInputStream();
                    throw new UNKNOWN("Unexpected User Exception: " + __id);
                }
                catch( RemarshalException _rax ) {
                    continue;
                }
                finally {
                    _releaseReply(_is);
                }
            }
            else {
                ServantObject _so = _servant_preinvoke("destroy", _ob_opsClass);
                if( _so == null )
                   continue;
                PolicyOperations _self = (SyncScopePolicyOperations) _so.servant;
                try {
                    // The servant's own destroy runs in-process, and return ends the loop only
                    // after it completes without throwing.
                    _self.destroy();
                    return;
                }
                finally {
                    _servant_postinvoke(_so);
                }
            }
        }
    }

    /**
     * Used only by the static initializer above; Class.forName resolves the name with this class's
     * loader.
     */
    static java.lang.Class loadClass(String name) {
        try {
            return java.lang.Class.forName(name);
        }
        catch( ClassNotFoundException e ) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
