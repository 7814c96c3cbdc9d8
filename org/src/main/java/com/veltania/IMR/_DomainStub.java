/*
 * Client-side proxy for the Domain interface, using the same retry loop that either marshals a
 * remote request or calls a collocated servant directly. get_active_state_factory sends no
 * arguments and returns a factory reference read from the reply. registerServer sends three
 * strings and maps a ServerAlreadyRegistered reply to that exception. Retries on
 * RemarshalException or on a null servant have no limit.
 */
package com.veltania.IMR;

import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _DomainStub extends ObjectImpl implements Domain {
    /**
     * Repository id exposed through _ids and used for type checks on this reference.
     */
    private static final String[] _ob_ids_ = { "IDL:ooc.com/IMR/Domain:1.0"};

    public String[] _ids() {
        return _ob_ids_;
    }


    static private java.lang.Class domainOperationsClass;
    static public final java.lang.Class _ob_opsClass;
    static {
        // The operations class is loaded once here and shared by every local call in this stub.
        if (domainOperationsClass != null)
            _ob_opsClass = domainOperationsClass;
        else
            domainOperationsClass = _ob_opsClass = loadClass("com.veltania.IMR.DomainOperations");
    }


    /**
     * Returns the factory reference held by the target domain; no user exceptions are declared, so
     * any user exception reply becomes UNKNOWN.
     */
    public ActiveStateFactory get_active_state_factory() {
        try_again
        :
        while (true) {
            if (!_is_local()) {
                InputStream __in = null;
                try {
                    OutputStream __out = _request("get_active_state_factory", true);
                    __in = _invoke(__out);
                    // The result is decoded inside the try, so it is read before finally releases
                    // the reply stream.
                    ActiveStateFactory __ret = ActiveStateFactoryHelper.read(__in);
                    return __ret;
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
                ServantObject servantObj = _servant_preinvoke("get_active_state_factory", _ob_opsClass);
                if (servantObj == null)
                    continue try_again;
                DomainOperations __servant = (DomainOperations) servantObj.servant;
                try {
                    // On the collocated path the servant's result is returned as is, without
                    // marshalling.
                    return __servant.get_active_state_factory();
                } finally {
                    _servant_postinvoke(servantObj);
                }
            }
        }
    }


    /**
     * Registers a server by name, class and activation string; the strings are written in that
     * order, which the receiving side must read in the same order.
     */
    public void registerServer(final java.lang.String name,
                               final java.lang.String class_,
                               final java.lang.String activation) throws com.veltania.IMR.ServerAlreadyRegistered {
        try_again
        :
        while (true) {
            if (!_is_local()) {
                InputStream __in = null;
                try {
                    OutputStream __out = _request("registerServer", true);
                    __out.write_string(name);
                    __out.write_string(class_);
                    __out.write_string(activation);
                    __in = _invoke(__out);
                    return;
                } catch (RemarshalException ex) {
                    continue try_again;
                } catch (ApplicationException __ex) {
                    String __ex_id = __ex.getId();
                    __in = __ex.getInputStream();
                    // A duplicate registration comes back with this id and is rethrown as
                    // ServerAlreadyRegistered; any other user id becomes UNKNOWN.
                    if (__ex_id.equals(ServerAlreadyRegisteredHelper.id()))
                        throw ServerAlreadyRegisteredHelper.read(__in);
                    throw new UNKNOWN("Unexpected User Exception: " + __ex_id);
                } finally {
                    _releaseReply(__in);
                }
            } else {
                ServantObject servantObj = _servant_preinvoke("registerServer", _ob_opsClass);
                if (servantObj == null)
                    continue try_again;
                DomainOperations __servant = (DomainOperations) servantObj.servant;
                try {
                    __servant.registerServer(name, class_, activation);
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
