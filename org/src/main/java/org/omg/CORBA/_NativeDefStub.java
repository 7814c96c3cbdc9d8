/*
 * Client-side proxy for a NativeDef interface-repository object: each IDL attribute accessor and
 * operation either sends a request through the ORB or, when the target servant is collocated,
 * calls that servant directly. Every such method runs one loop: when _is_local() is false it
 * builds a request with _request, writes any arguments with the matching Helper, sends it with
 * _invoke and decodes the reply; when true it borrows the servant from _servant_preinvoke, casts
 * it to NativeDefOperations and ends with _servant_postinvoke. A RemarshalException or a null
 * servant sends the loop round again. None of these methods declares a user exception, so any that
 * arrives becomes UNKNOWN, and every throwable then leaves through rethrow unchanged.
 */
package org.omg.CORBA;

import org.omg.CORBA.ContainedPackage.Description;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

public class _NativeDefStub extends ObjectImpl implements NativeDef
{


    /**
     * Reads the id attribute; the remote path sends the attribute getter "_get_id" and decodes the
     * reply as a String through RepositoryIdHelper.
     */
    public String id ()
    {
        try {
            // The loop ends only by a return or a throw; only a remarshal request or an
            // unavailable local servant continues it.
            while (true) {
                // Checked again on every pass rather than once, so each retry chooses the remote
                // or local path afresh.
                if (!_is_local()) {
                    OutputStream osn;
                    // Starts null so the finally block has a defined value to hand to
                    // _releaseReply when _request or _invoke throws before any reply exists.
                    InputStream isn = null;
                    String result = null;
                    try {
                        // The true flag marks the request as expecting a response, which is needed
                        // because the attribute value comes back in the reply.
                        osn = _request ("_get_id", true);
                        isn = _invoke (osn);

                        // Decoding has to happen after _invoke returns and before the finally
                        // block releases the reply stream.
                        result = org.omg.CORBA.RepositoryIdHelper.read (isn);

                        return result;
                    } catch (ApplicationException appException) {
                        // The attribute declares no user exceptions, so any one in the reply is
                        // unexpected; only its repository id is kept, in the UNKNOWN message.
                        String _id = appException.getId();
                        // Storing the exception's stream in isn lets the finally block release it
                        // like a normal reply.
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        // The ORB signalled that the request must be marshalled again, so the loop
                        // builds a new request from the start.
                        continue;
                    } finally {
                        // Runs on success, on the UNKNOWN path and on remarshal, so each pass
                        // releases its own reply before the next one begins.
                        _releaseReply (isn);
                    }
                } else {
                    // Asks the ORB for the collocated servant, naming the IDL operation and
                    // passing _ob_opsClass as the type the servant must have.
                    ServantObject so = _servant_preinvoke( "id", _ob_opsClass );

                    // Null means the servant cannot be used directly for this call, so the loop
                    // retries and may take the remote path instead.
                    if( so == null )
                        continue;

                    // The cast succeeds only for a servant implementing NativeDefOperations, the
                    // class given to _servant_preinvoke above.
                    NativeDefOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        return obj.id();
                    } finally {
                        // Runs even when the servant throws, pairing each non-null preinvoke with
                        // exactly one postinvoke.
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            // Also catches the UNKNOWN and any system exception from either path; each is passed
            // on as it is, without wrapping.
            throw rethrow (exception);
        }
    }

    /**
     * Sets the id attribute; the remote path sends "_set_id" with the value as its only argument
     * and reads nothing back.
     */
    public void id (String value)
    {
        try {
            while (true) {
                if (!_is_local()) {
                    OutputStream osn;
                    InputStream isn = null;
                    try {
                        osn = _request ("_set_id", true);

                        // The value must be written after _request creates the stream and before
                        // _invoke sends it.
                        org.omg.CORBA.RepositoryIdHelper.write (osn, value);

                        // The reply stream is kept only so the finally block can release it; a
                        // setter has no result to decode.
                        isn = _invoke (osn);
                        return;
                    } catch (ApplicationException appException) {
                        String _id = appException.getId();
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        continue;
                    } finally {
                        _releaseReply (isn);
                    }
                } else {
                    // Local get and set both pass the IDL name "id"; only the call made on the
                    // servant differs.
                    ServantObject so = _servant_preinvoke( "id", _ob_opsClass );

                    if( so == null )
                        continue;

                    NativeDefOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        // Unlike the getter, the servant call returns nothing, so the explicit
                        // return is what leaves the loop.
                        obj.id( value );
                        return;
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            throw rethrow (exception);
        }
    }

    /**
     * Same shape as id(), but the request is "_get_name" and the reply is decoded through
     * IdentifierHelper.
     */
    public String name ()
    {
        try {
            while (true) {
                if (!_is_local()) {
                    OutputStream osn;
                    InputStream isn = null;
                    String result = null;
                    try {
                        osn = _request ("_get_name", true);
                        isn = _invoke (osn);

                        result = org.omg.CORBA.IdentifierHelper.read (isn);

                        return result;
                    } catch (ApplicationException appException) {
                        String _id = appException.getId();
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        continue;
                    } finally {
                        _releaseReply (isn);
                    }
                } else {
                    ServantObject so = _servant_preinvoke( "name", _ob_opsClass );

                    if( so == null )
                        continue;

                    NativeDefOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        return obj.name();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            throw rethrow (exception);
        }
    }

    /**
     * Sets the name attribute through "_set_name", writing the value with IdentifierHelper as the
     * single argument.
     */
    public void name (String value)
    {
        try {
            while (true) {
                if (!_is_local()) {
                    OutputStream osn;
                    InputStream isn = null;
                    try {
                        osn = _request ("_set_name", true);

                        org.omg.CORBA.IdentifierHelper.write (osn, value);

                        isn = _invoke (osn);
                        return;
                    } catch (ApplicationException appException) {
                        String _id = appException.getId();
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        continue;
                    } finally {
                        _releaseReply (isn);
                    }
                } else {
                    // The local path uses the IDL name "name" for both the getter and this setter.
                    ServantObject so = _servant_preinvoke( "name", _ob_opsClass );

                    if( so == null )
                        continue;

                    NativeDefOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        obj.name( value );
                        return;
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            throw rethrow (exception);
        }
    }

    /**
     * Reads the version attribute through "_get_version", decoding the reply string with
     * VersionSpecHelper.
     */
    public String version ()
    {
        try {
            while (true) {
                if (!_is_local()) {
                    OutputStream osn;
                    InputStream isn = null;
                    String result = null;
                    try {
                        osn = _request ("_get_version", true);
                        isn = _invoke (osn);

                        result = org.omg.CORBA.VersionSpecHelper.read (isn);

                        return result;
                    } catch (ApplicationException appException) {
                        String _id = appException.getId();
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        continue;
                    } finally {
                        _releaseReply (isn);
                    }
                } else {
                    ServantObject so = _servant_preinvoke( "version", _ob_opsClass );

                    if( so == null )
                        continue;

                    NativeDefOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        return obj.version();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            throw rethrow (exception);
        }
    }

    /**
     * Sets the version attribute through "_set_version"; the value is encoded with
     * VersionSpecHelper, the same Helper version() uses to decode it.
     */
    public void version (String value)
    {
        try {
            while (true) {
                if (!_is_local()) {
                    OutputStream osn;
                    InputStream isn = null;
                    try {
                        osn = _request ("_set_version", true);

                        org.omg.CORBA.VersionSpecHelper.write (osn, value);

                        isn = _invoke (osn);
                        return;
                    } catch (ApplicationException appException) {
                        String _id = appException.getId();
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        continue;
                    } finally {
                        _releaseReply (isn);
                    }
                } else {
                    ServantObject so = _servant_preinvoke( "version", _ob_opsClass );

                    if( so == null )
                        continue;

                    NativeDefOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        obj.version( value );
                        return;
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            throw rethrow (exception);
        }
    }

    /**
     * Returns the enclosing Container; the remote path reads an object reference from the reply
     * through ContainerHelper.
     */
    public Container defined_in ()
    {
        try {
            while (true) {
                if (!_is_local()) {
                    OutputStream osn;
                    InputStream isn = null;
                    Container result = null;
                    try {
                        osn = _request ("_get_defined_in", true);
                        isn = _invoke (osn);

                        result = org.omg.CORBA.ContainerHelper.read (isn);

                        return result;
                    } catch (ApplicationException appException) {
                        String _id = appException.getId();
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        continue;
                    } finally {
                        _releaseReply (isn);
                    }
                } else {
                    ServantObject so = _servant_preinvoke( "defined_in", _ob_opsClass );

                    if( so == null )
                        continue;

                    // The servant is cast to NativeDefOperations and held as ContainedOperations,
                    // which compiles because NativeDefOperations is a subtype and declares
                    // defined_in through it.
                    ContainedOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        return obj.defined_in();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            throw rethrow (exception);
        }
    }

    /**
     * Reads the absolute_name attribute through "_get_absolute_name", decoding the reply with
     * ScopedNameHelper.
     */
    public String absolute_name ()
    {
        try {
            while (true) {
                if (!_is_local()) {
                    OutputStream osn;
                    InputStream isn = null;
                    String result = null;
                    try {
                        osn = _request ("_get_absolute_name", true);
                        isn = _invoke (osn);

                        result = org.omg.CORBA.ScopedNameHelper.read (isn);

                        return result;
                    } catch (ApplicationException appException) {
                        String _id = appException.getId();
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        continue;
                    } finally {
                        _releaseReply (isn);
                    }
                } else {
                    ServantObject so = _servant_preinvoke( "absolute_name", _ob_opsClass );

                    if( so == null )
                        continue;

                    // Held as the ContainedOperations supertype, like defined_in(); the runtime
                    // check is still the cast to NativeDefOperations.
                    ContainedOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        return obj.absolute_name();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            throw rethrow (exception);
        }
    }

    /**
     * Returns the Repository holding this definition; the remote reply is decoded as an object
     * reference through RepositoryHelper.
     */
    public Repository containing_repository ()
    {
        try {
            while (true) {
                if (!_is_local()) {
                    OutputStream osn;
                    InputStream isn = null;
                    Repository result = null;
                    try {
                        osn = _request ("_get_containing_repository", true);
                        isn = _invoke (osn);

                        result = org.omg.CORBA.RepositoryHelper.read (isn);

                        return result;
                    } catch (ApplicationException appException) {
                        String _id = appException.getId();
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        continue;
                    } finally {
                        _releaseReply (isn);
                    }
                } else {
                    ServantObject so = _servant_preinvoke( "containing_repository", _ob_opsClass );

                    if( so == null )
                        continue;

                    ContainedOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        return obj.containing_repository();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            throw rethrow (exception);
        }
    }

    /**
     * Reads def_kind through "_get_def_kind"; DefinitionKindHelper turns the reply into a
     * DefinitionKind value.
     */
    public DefinitionKind def_kind ()
    {
        try {
            while (true) {
                if (!_is_local()) {
                    OutputStream osn;
                    InputStream isn = null;
                    DefinitionKind result = null;
                    try {
                        osn = _request ("_get_def_kind", true);
                        isn = _invoke (osn);

                        result = org.omg.CORBA.DefinitionKindHelper.read (isn);

                        return result;
                    } catch (ApplicationException appException) {
                        String _id = appException.getId();
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        continue;
                    } finally {
                        _releaseReply (isn);
                    }
                } else {
                    ServantObject so = _servant_preinvoke( "def_kind", _ob_opsClass );

                    if( so == null )
                        continue;

                    // def_kind is reached through the IRObjectOperations supertype, so the local
                    // variable is declared with that type.
                    IRObjectOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        return obj.def_kind();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            throw rethrow (exception);
        }
    }

    /**
     * Reads the type attribute through "_get_type"; the result is a TypeCode rather than a string
     * or object reference.
     */
    public TypeCode type ()
    {
        try {
            while (true) {
                if (!_is_local()) {
                    OutputStream osn;
                    InputStream isn = null;
                    org.omg.CORBA.TypeCode result = null;
                    try {
                        osn = _request ("_get_type", true);
                        isn = _invoke (osn);

                        // The TypeCode is read straight from the stream with read_TypeCode, with
                        // no Helper call in between.
                        result = isn.read_TypeCode ();

                        return result;
                    } catch (ApplicationException appException) {
                        String _id = appException.getId();
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        continue;
                    } finally {
                        _releaseReply (isn);
                    }
                } else {
                    ServantObject so = _servant_preinvoke( "type", _ob_opsClass );

                    if( so == null )
                        continue;

                    // type() is reached through the IDLTypeOperations supertype, hence the
                    // declared type of obj.
                    IDLTypeOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        return obj.type();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            throw rethrow (exception);
        }
    }

    /**
     * Calls the describe operation and returns the ContainedPackage Description that
     * DescriptionHelper decodes from the reply.
     */
    public Description describe ()
    {
        try {
            while (true) {
                if (!_is_local()) {
                    OutputStream osn;
                    InputStream isn = null;
                    org.omg.CORBA.ContainedPackage.Description result = null;
                    try {
                        // describe is an IDL operation rather than an attribute, so the request
                        // uses its plain name without a _get_ prefix.
                        osn = _request ("describe", true);
                        isn = _invoke (osn);

                        result = org.omg.CORBA.ContainedPackage.DescriptionHelper.read (isn);

                        return result;
                    } catch (ApplicationException appException) {
                        String _id = appException.getId();
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        continue;
                    } finally {
                        _releaseReply (isn);
                    }
                } else {
                    ServantObject so = _servant_preinvoke( "describe", _ob_opsClass );

                    if( so == null )
                        continue;

                    ContainedOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        return obj.describe();
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            throw rethrow (exception);
        }
    }

    /**
     * Moves the definition into new_container under new_name and new_version; the remote path
     * sends three arguments and reads no result.
     */
    public void move (Container new_container, String new_name, String new_version)
    {
        try {
            while (true) {
                if (!_is_local()) {
                    OutputStream osn;
                    InputStream isn = null;
                    try {
                        osn = _request ("move", true);

                        // The three arguments are written in the IDL parameter order; the receiver
                        // reads them back in that sequence, so reordering these writes would
                        // mismatch every field.
                        org.omg.CORBA.ContainerHelper.write (osn, new_container);

                        org.omg.CORBA.IdentifierHelper.write (osn, new_name);

                        org.omg.CORBA.VersionSpecHelper.write (osn, new_version);

                        isn = _invoke (osn);
                        return;
                    } catch (ApplicationException appException) {
                        String _id = appException.getId();
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        continue;
                    } finally {
                        _releaseReply (isn);
                    }
                } else {
                    ServantObject so = _servant_preinvoke( "move", _ob_opsClass );

                    if( so == null )
                        continue;

                    ContainedOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        // The local call receives the same three arguments in the same order as
                        // the marshalled request.
                        obj.move( new_container, new_name, new_version );
                        return;
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            throw rethrow (exception);
        }
    }


    /**
     * Calls destroy; the request carries no arguments and its reply holds no result.
     */
    public void destroy ()
    {
        try {
            while (true) {
                if (!_is_local()) {
                    OutputStream osn;
                    InputStream isn = null;
                    try {
                        osn = _request ("destroy", true);

                        // With nothing to marshal, the request goes straight from _request to
                        // _invoke.
                        isn = _invoke (osn);
                        return;
                    } catch (ApplicationException appException) {
                        String _id = appException.getId();
                        isn = appException.getInputStream();
                        throw new org.omg.CORBA.UNKNOWN ("Unexpected User Exception: " + _id);
                    } catch (RemarshalException remarshal) {
                        continue;
                    } finally {
                        _releaseReply (isn);
                    }
                } else {
                    ServantObject so = _servant_preinvoke( "destroy", _ob_opsClass );

                    if( so == null )
                        continue;

                    // destroy is reached through the IRObjectOperations supertype, the same way
                    // def_kind() reaches it.
                    IRObjectOperations obj = (org.omg.CORBA.NativeDefOperations)so.servant;

                    try {
                        obj.destroy();
                        return;
                    } finally {
                        _servant_postinvoke(so);
                    }
                }
            }
        } catch (Throwable exception) {
            throw rethrow (exception);
        }
    }


    /**
     * Repository ids reported by _ids(): the NativeDef id first, followed by the ids of the
     * interfaces it inherits from.
     */
    private static final String[] _ob_ids_ = {
        "IDL:omg.org/CORBA/NativeDef:1.0", 
        "IDL:omg.org/CORBA/TypedefDef:1.0",
        "IDL:omg.org/CORBA/Contained:1.0", 
        "IDL:omg.org/CORBA/IRObject:1.0", 
        "IDL:omg.org/CORBA/IDLType:1.0"
    };

    /**
     * Returns the static array itself, so every call and every stub instance share one array.
     */
    public String[] _ids(){
        return _ob_ids_;
    }

    /**
     * Static fields initialize in textual order, so nativeDefOperationsClass is still null here;
     * loadClass runs once and its result is stored both in that field and in this one.
     */
    public static final Class _ob_opsClass =
        (_NativeDefStub.nativeDefOperationsClass != null)
            ? _NativeDefStub.nativeDefOperationsClass
            : (_NativeDefStub.nativeDefOperationsClass =
                   loadClass("org.omg.CORBA.NativeDefOperations"));

    /**
     * Having no initializer, this declaration does not reset the value stored while _ob_opsClass
     * was initialized above.
     */
    static Class nativeDefOperationsClass;

    /**
     * Converts a ClassNotFoundException into NoClassDefFoundError, an Error that can be thrown
     * without a throws clause, so a missing NativeDefOperations fails initialization of this
     * class.
     */
    static Class loadClass(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    // Rethrows any throwable unchanged without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast to T is unchecked and erased, so x is thrown as the same object; callers write
        // throw rethrow(...) only to satisfy flow analysis, since this method never returns
        // normally.
        throw (T) x;
    }

}
