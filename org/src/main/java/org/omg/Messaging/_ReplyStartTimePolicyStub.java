/*
 * Client-side proxy for a reply-start-time policy object, where each operation either sends a
 * CORBA request to a remote object or, when the object is co-located, calls the servant directly
 * through its operations interface. Remote calls go through _request, _invoke and _releaseReply,
 * and the result is decoded with the matching helper class. Local calls wrap the servant call
 * between _servant_preinvoke and _servant_postinvoke. Both paths retry by calling the same method
 * again when the ORB asks for remarshalling or does not hand out the servant. The operations
 * interface class is resolved once during class initialization and shared by all local calls.
 */
package org.omg.Messaging;

import org.omg.CORBA.Policy;
import org.omg.CORBA.PolicyHelper;
import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.TimeBase.UtcT;
import org.omg.TimeBase.UtcTHelper;

public class _ReplyStartTimePolicyStub extends ObjectImpl implements ReplyStartTimePolicy {

   /**
    * Repository ids reported by _ids, with the most-derived interface first and the base Policy
    * interface second.
    */
   private static final String[] _ob_ids_ =
   {
      "IDL:omg.org/Messaging/ReplyStartTimePolicy:1.0",
      "IDL:omg.org/CORBA/Policy:1.0"
   };
   /**
    * Operations interface class used for local servant calls.
    */
   public static final Class _ob_opsClass = (_ReplyStartTimePolicyStub.replyStartTimePolicyOperationsClass == null ? (_ReplyStartTimePolicyStub.replyStartTimePolicyOperationsClass = _ReplyStartTimePolicyStub.loadClass("org.omg.Messaging.ReplyStartTimePolicyOperations")) : _ReplyStartTimePolicyStub.replyStartTimePolicyOperationsClass);
   /**
    * Static initialization runs the _ob_opsClass initializer first, while this field is still
    * null, so the class is loaded at that point and cached here.
    */
   static Class replyStartTimePolicyOperationsClass;

   /**
    * Gets ids.
    *
    * @return the ids
    */
   public String[] _ids() {
    return _ob_ids_;
  }

   public UtcT start_time()
  {
    // The remote branch is taken when the ORB reports no co-located servant, and the else branch
    // calls the servant in-process.
    if (!_is_local())
    {
      InputStream _input = null;
      try
      {
        // start_time is an IDL attribute, so the operation name on the wire is "_get_start_time";
        // true asks for a reply.
        org.omg.CORBA.portable.OutputStream _ostr = _request("_get_start_time", true);
        _input = _invoke(_ostr);
        UtcT _result = UtcTHelper.read(_input);
        return _result;
      }
      catch (ApplicationException _ex)
      {
        String _id = _ex.getId();
        // The exception's reply stream is kept so the finally block can release it. The operation
        // declares no user exceptions, so any user exception id is reported as UNKNOWN.
        _input = _ex.getInputStream();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      }
      catch (RemarshalException _rm)
      {
        // The ORB wants the request sent again, so recursion rebuilds it from the start, including
        // the _is_local check.
        return start_time();
      }
      finally
      {
        // This runs on every exit path; _input is still null if _invoke threw before returning a
        // stream.
        _releaseReply(_input);
      }
    }
    else
    {
      // This returns null when the servant cannot be used locally, and the retry below then checks
      // _is_local again.
      ServantObject _so = _servant_preinvoke("start_time", _ob_opsClass);
      if (_so == null)
      {
        return start_time();
      }
      ReplyStartTimePolicyOperations _self = (ReplyStartTimePolicyOperations) _so.servant;
      try
      {
        return _self.start_time();
      }
      finally
      {
        // Each successful preinvoke must be paired with a postinvoke, even when the servant
        // throws.
        _servant_postinvoke(_so);
      }
    }
  }

   /**
    * Policy type int.
    *
    * @return the int
    */
   public int policy_type()
  {
    if (!_is_local())
    {
      InputStream _input = null;
      try
      {
        // policy_type is also an attribute and is read back through PolicyTypeHelper as a Java
        // int.
        org.omg.CORBA.portable.OutputStream _ostr = _request("_get_policy_type", true);
        _input = _invoke(_ostr);
        int _result = PolicyTypeHelper.read(_input);
        return _result;
      }
      catch (ApplicationException _ex)
      {
        String _id = _ex.getId();
        _input = _ex.getInputStream();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      }
      catch (RemarshalException _rm)
      {
        return policy_type();
      }
      finally
      {
        _releaseReply(_input);
      }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("policy_type", _ob_opsClass);
      if (_so == null)
      {
        return policy_type();
      }
      ReplyStartTimePolicyOperations _self = (ReplyStartTimePolicyOperations) _so.servant;
      try
      {
        return _self.policy_type();
      }
      finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

   /**
    * Copy policy.
    *
    * @return the policy
    */
   public Policy copy()
  {
    if (!_is_local())
    {
      InputStream _input = null;
      try
      {
        // copy is a plain operation, so its name goes on the wire unchanged, and the reply is
        // unmarshalled as an object reference.
        org.omg.CORBA.portable.OutputStream _ostr = _request("copy", true);
        _input = _invoke(_ostr);
        Policy _result = PolicyHelper.read(_input);
        return _result;
      }
      catch (ApplicationException _ex)
      {
        String _id = _ex.getId();
        _input = _ex.getInputStream();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      }
      catch (RemarshalException _rm)
      {
        return copy();
      }
      finally
      {
        _releaseReply(_input);
      }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("copy", _ob_opsClass);
      if (_so == null)
      {
        return copy();
      }
      ReplyStartTimePolicyOperations _self = (ReplyStartTimePolicyOperations) _so.servant;
      try
      {
        return _self.copy();
      }
      finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

   /**
    * Destroy.
    */
   public void destroy()
  {
    if (!_is_local())
    {
      InputStream _input = null;
      try
      {
        org.omg.CORBA.portable.OutputStream _ostr = _request("destroy", true);
        // destroy has no result, so the reply is awaited only for completion and exceptions, and
        // nothing is read from _input.
        _input = _invoke(_ostr);
      }
      catch (ApplicationException _ex)
      {
        String _id = _ex.getId();
        _input = _ex.getInputStream();
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      }
      catch (RemarshalException _rm)
      {
        // When the retried call finishes, control falls through to finally and the method returns
        // normally.
        destroy();
      }
      finally
      {
        _releaseReply(_input);
      }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("destroy", _ob_opsClass);
      if (_so == null)
      {
        destroy();
        return;
      }
      ReplyStartTimePolicyOperations _self = (ReplyStartTimePolicyOperations) _so.servant;
      try
      {
        _self.destroy();
        return;
      }
      finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

   /**
    * ClassNotFoundException is turned into NoClassDefFoundError, an unchecked Error, so this can
    * be called from a static field initializer.
    */
   static Class loadClass(String name)
  {
    try
    {
      Class cl = Class.forName(name);
      return cl;
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
