/*
 * Client-side CORBA stub for a routing policy object: each public method either sends a request
 * through the ORB or, when the target lives in the same process, calls the servant directly. Every
 * method runs the same endless loop and re-tests _is_local() on each pass, so a remarshal on the
 * remote path or a refused servant on the local path restarts the choice. Remote results are
 * unmarshalled by the matching helper class. Local dispatch hands the ORB the operations interface
 * class resolved at class initialization.
 */
package org.omg.Messaging;

public class _RoutingPolicyStub extends org.omg.CORBA.portable.ObjectImpl implements org.omg.Messaging.RoutingPolicy {
    /**
     * Repository IDs this reference supports, most derived first, returned by _ids() so the ORB
     * can answer type queries for both RoutingPolicy and the base Policy.
     */
    private static final String [] _ob_ids_ = { "IDL:omg.org/Messaging/RoutingPolicy:1.0","IDL:omg.org/CORBA/Policy:1.0"   
      };
    public String[] _ids() { return _ob_ids_; }

    // Cached operations interface class, loaded on first use
    static java.lang.Class routingPolicyOperationsClass;

    /**
     * Resolved once during class initialization through loadClass, so a classpath lacking the
     * operations interface fails when this stub class is first initialized, not later on a call.
     */
    public static final java.lang.Class _ob_opsClass = ((routingPolicyOperationsClass != null)?routingPolicyOperationsClass:(routingPolicyOperationsClass = loadClass("org.omg.Messaging.RoutingPolicyOperations")));

    // Constructors
    public _RoutingPolicyStub() {
    }
    /**
     * Getter for the routing_range attribute; on the wire an attribute read is named with the
     * _get_ prefix.
     */
    public org.omg.Messaging.RoutingTypeRange routing_range() {
      while(true) {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                // The true argument asks for a response; _invoke sends the request and returns the
                // reply stream that the helper then reads.
                _is = _invoke(_request("_get_routing_range", true));
                return org.omg.Messaging.RoutingTypeRangeHelper.read(_is);
            }
            catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String __id = _ax.getId();
                _is = _ax.getInputStream();
                // No user exceptions are declared here, so any application exception becomes
                // UNKNOWN carrying its repository id; the stream is stored first so the finally
                // block releases it.
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
            } catch( org.omg.CORBA.portable.RemarshalException _rax ) {
                // The ORB asks for the request to be sent again, so the loop repeats from the
                // locality test.
                continue;
            }
            finally {
                // Runs on every exit, including the successful return; _is is still null if
                // _invoke itself threw.
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("routing_range",_ob_opsClass);
            // A null ServantObject means the servant cannot be used in-process for this call, so
            // the loop tries again.
            if( _so == null )
               continue;
            org.omg.Messaging.RoutingPolicyOperations _self = (org.omg.Messaging.RoutingPolicyOperations) _so.servant;
            try {
                return _self.routing_range();
            }
            finally {
                // Must pair with the preceding _servant_preinvoke even when the servant throws.
                _servant_postinvoke(_so);
            }
        }
      }
    } // routing_range

    /**
     * Same loop as routing_range, for the policy_type attribute inherited from Policy, read back
     * as an int by PolicyTypeHelper.
     */
    public int policy_type() {
      while(true) {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                _is = _invoke(_request("_get_policy_type", true));
                return org.omg.CORBA.PolicyTypeHelper.read(_is);
            }
            catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String __id = _ax.getId();
                _is = _ax.getInputStream();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
            } catch( org.omg.CORBA.portable.RemarshalException _rax ) {
                continue;
            }
            finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("policy_type",_ob_opsClass);
            if( _so == null )
               continue;
            // The servant is cast to the routing operations interface and then called through its
            // PolicyOperations supertype.
            org.omg.CORBA.PolicyOperations _self = (org.omg.Messaging.RoutingPolicyOperations) _so.servant;
            try {
                return _self.policy_type();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
      }
    } // policy_type

    public org.omg.CORBA.Policy copy() {
      while(true) {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                _is = _invoke(_request("copy", true));
                // The returned reference is unmarshalled as a plain Policy.
                return org.omg.CORBA.PolicyHelper.read(_is);
            }
            catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String __id = _ax.getId();
                _is = _ax.getInputStream();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
            } catch( org.omg.CORBA.portable.RemarshalException _rax ) {
                continue;
            }
            finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("copy",_ob_opsClass);
            if( _so == null )
               continue;
            org.omg.CORBA.PolicyOperations _self = (org.omg.Messaging.RoutingPolicyOperations) _so.servant;
            try {
                return _self.copy();
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
      }
    } // copy

    public void destroy() {
      while(true) {
        if (!this._is_local()) {
            org.omg.CORBA.portable.InputStream _is = null;
            try {
                _is = _invoke(_request("destroy", true));
                // A void operation has nothing to read, so success just returns while finally
                // still releases the reply.
                return ;
            }
            catch(org.omg.CORBA.portable.ApplicationException _ax) {
                String __id = _ax.getId();
                _is = _ax.getInputStream();
                throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+__id);
            } catch( org.omg.CORBA.portable.RemarshalException _rax ) {
                continue;
            }
            finally {
                _releaseReply(_is);
            }
        } else {
            org.omg.CORBA.portable.ServantObject _so = _servant_preinvoke("destroy",_ob_opsClass);
            if( _so == null )
               continue;
            org.omg.CORBA.PolicyOperations _self = (org.omg.Messaging.RoutingPolicyOperations) _so.servant;
            try {
                _self.destroy();
                return ;
            }
            finally {
                _servant_postinvoke(_so);
            }
        }
      }
    } // destroy

    /**
     * Wraps the checked ClassNotFoundException as NoClassDefFoundError so it can be thrown from a
     * static field initializer.
     */
    static java.lang.Class loadClass(String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
} // class _RoutingPolicyStub
