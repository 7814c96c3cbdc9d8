/*
 * Client stub for a request-end-time policy that routes every call either through the ORB or
 * straight to a co-located servant. The remote path marshals a request, invokes it, decodes the
 * reply and always releases the reply stream. The local path obtains the servant from
 * _servant_preinvoke, casts it to the operations interface and releases it with
 * _servant_postinvoke. Both paths retry recursively when the ORB signals remarshalling or refuses
 * the local servant.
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

public class _RequestEndTimePolicyStub extends ObjectImpl implements RequestEndTimePolicy {

   /**
    * These ids are returned by _ids, listing the derived interface before its Policy base.
    */
   private static final String[] _ob_ids_ =
   {
      "IDL:omg.org/Messaging/RequestEndTimePolicy:1.0",
      "IDL:omg.org/CORBA/Policy:1.0"
   };
   /**
    * This initializer runs before the cache field below has any value, so the first evaluation
    * always loads the operations class through loadClass.
    */
   public static final Class _ob_opsClass = (_RequestEndTimePolicyStub.requestEndTimePolicyOperationsClass == null ? (_RequestEndTimePolicyStub.requestEndTimePolicyOperationsClass = _RequestEndTimePolicyStub.loadClass("org.omg.Messaging.RequestEndTimePolicyOperations")) : _RequestEndTimePolicyStub.requestEndTimePolicyOperationsClass);
   static Class requestEndTimePolicyOperationsClass;

   /**
    * This returns the static array itself, not a copy.
    */
   public String[] _ids() {
    return _ob_ids_;
  }

   public UtcT end_time()
  {
    if (!_is_local())
    {
      InputStream _input = null;
      try
      {
        // The end_time attribute getter travels as "_get_end_time" and expects a reply.
        org.omg.CORBA.portable.OutputStream _ostr = _request("_get_end_time", true);
        _input = _invoke(_ostr);
        UtcT _result = UtcTHelper.read(_input);
        return _result;
      }
      catch (ApplicationException _ex)
      {
        String _id = _ex.getId();
        _input = _ex.getInputStream();
        // An undeclared user exception from the server becomes UNKNOWN carrying its repository id,
        // and its stream is released in finally.
        throw new UNKNOWN("Unexpected User Exception: " + _id);
      }
      catch (RemarshalException _rm)
      {
        // The whole call is repeated, so a target that became local after a forward takes the else
        // branch.
        return end_time();
      }
      finally
      {
        _releaseReply(_input);
      }
    }
    else
    {
      ServantObject _so = _servant_preinvoke("end_time", _ob_opsClass);
      // A null servant object means the local call is not possible now, so the method starts over
      // and may go remote.
      if (_so == null)
      {
        return end_time();
      }
      RequestEndTimePolicyOperations _self = (RequestEndTimePolicyOperations) _so.servant;
      try
      {
        return _self.end_time();
      }
      finally
      {
        _servant_postinvoke(_so);
      }
    }
  }

   public int policy_type()
  {
    if (!_is_local())
    {
      InputStream _input = null;
      try
      {
        org.omg.CORBA.portable.OutputStream _ostr = _request("_get_policy_type", true);
        _input = _invoke(_ostr);
        // The policy type arrives as a PolicyType value, read through its helper into an int.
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
      RequestEndTimePolicyOperations _self = (RequestEndTimePolicyOperations) _so.servant;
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

   public Policy copy()
  {
    if (!_is_local())
    {
      InputStream _input = null;
      try
      {
        org.omg.CORBA.portable.OutputStream _ostr = _request("copy", true);
        _input = _invoke(_ostr);
        // The returned policy is read as an object reference through PolicyHelper.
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
      RequestEndTimePolicyOperations _self = (RequestEndTimePolicyOperations) _so.servant;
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

   public void destroy()
  {
    if (!_is_local())
    {
      InputStream _input = null;
      try
      {
        org.omg.CORBA.portable.OutputStream _ostr = _request("destroy", true);
        // No result is read; invoking only waits for the reply and raises any exceptions it
        // carries.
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
        // After the retry, execution continues to finally, where the still-null _input is passed
        // to _releaseReply.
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
        // The retry has already done the whole call, so returning here avoids reading servant from
        // a null _so.
        destroy();
        return;
      }
      RequestEndTimePolicyOperations _self = (RequestEndTimePolicyOperations) _so.servant;
      try
      {
        _self.destroy();
        return;
      }
      finally
      {
        // The servant is released whether _self.destroy returns or throws.
        _servant_postinvoke(_so);
      }
    }
  }

   /**
    * A missing operations class fails class initialization with NoClassDefFoundError, keeping the
    * original message.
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
