/*
 * Client-side proxy for a request start-time policy object. It forwards each attribute read or
 * operation either over the ORB or straight to a colocated servant. Every method loops until it
 * returns or throws. The remote branch builds a request, unmarshals the reply and retries on
 * remarshal, while the local branch brackets the servant call with preinvoke and postinvoke. The
 * shared operations class, loaded once at class initialisation, lets the ORB check that a local
 * servant has the expected operations.
 */
package org.omg.Messaging;

import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.portable.ObjectImpl;

public class _RequestStartTimePolicyStub extends ObjectImpl implements RequestStartTimePolicy
{
  /**
   * Repository IDs, most derived first; type checks on this reference accept both the start-time
   * policy type and the Policy base.
   */
  private static final String _ob_ids_[] = {
    "IDL:omg.org/Messaging/RequestStartTimePolicy:1.0",
    "IDL:omg.org/CORBA/Policy:1.0"
  };

  public String[] _ids()
  {
    return _ob_ids_;
  }

  /**
   * At class initialisation the cache field is still null, so the operations interface is loaded
   * by name and stored. A lookup failure turns into NoClassDefFoundError and the class fails to
   * initialise.
   */
  public static final Class _ob_opsClass = (_RequestStartTimePolicyStub.requestStartTimePolicyOperationsClass != null) ? _RequestStartTimePolicyStub.requestStartTimePolicyOperationsClass
      : (_RequestStartTimePolicyStub.requestStartTimePolicyOperationsClass=classForName("org.omg.Messaging.RequestStartTimePolicyOperations"));
  static Class requestStartTimePolicyOperationsClass;
  public org.omg.TimeBase.UtcT start_time()
  {
    org.omg.CORBA.portable.InputStream _ob_istr = null;
    // Only return or throw ends the loop. Every continue re-checks locality before the next
    // attempt.
    while (true)
    {
      if (!_is_local())
      {
        try
        {
          // The attribute getter is named with the _get_ prefix on the wire; the reply body is
          // read as a UtcT time value.
          _ob_istr = _invoke(_request("_get_start_time",true));
          org.omg.TimeBase.UtcT _ob_r0 = org.omg.TimeBase.UtcTHelper.read(_ob_istr);
          return _ob_r0;
        }
        catch(org.omg.CORBA.portable.RemarshalException _ob_rmEx)
        {
          // The ORB wants the request rebuilt and sent again, so the loop restarts instead of
          // failing.
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ob_ax)
        {
          // No user exceptions are declared for this attribute, so any that arrives becomes CORBA
          // UNKNOWN naming its repository ID. The stream is kept for release.
          _ob_istr = _ob_ax.getInputStream();
          String _ob_id = _ob_ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_ob_id);
        }
        finally
        {
          // Releases whichever reply stream was obtained, whether the call returned, retried or
          // threw.
          _releaseReply(_ob_istr);
        }
      }
      else
      {
        // A null result means the servant cannot be used locally at this moment, and the call is
        // retried from the top.
        org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke("start_time",_ob_opsClass);
        if (_ob_so==null) continue;
        RequestStartTimePolicyOperations _ob_self = (RequestStartTimePolicyOperations)_ob_so.servant;
        try
        {
          return _ob_self.start_time();
        }
        finally
        {
          // Must follow every non-null preinvoke so the ORB can end the local call, even if the
          // servant throws.
          _servant_postinvoke(_ob_so);
        }
      }
    }
  }
  /**
   * Reads the policy type through the same remote or colocated dispatch.
   */
  public int policy_type()
  {
    org.omg.CORBA.portable.InputStream _ob_istr = null;
    while (true)
    {
      if (!_is_local())
      {
        try
        {
          _ob_istr = _invoke(_request("_get_policy_type",true));
          int _ob_r0 = PolicyTypeHelper.read(_ob_istr);
          return _ob_r0;
        }
        catch(org.omg.CORBA.portable.RemarshalException _ob_rmEx)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ob_ax)
        {
          _ob_istr = _ob_ax.getInputStream();
          String _ob_id = _ob_ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_ob_id);
        }
        finally
        {
          _releaseReply(_ob_istr);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke("policy_type",_ob_opsClass);
        if (_ob_so==null) continue;
        RequestStartTimePolicyOperations _ob_self = (RequestStartTimePolicyOperations)_ob_so.servant;
        try
        {
          return _ob_self.policy_type();
        }
        finally
        {
          _servant_postinvoke(_ob_so);
        }
      }
    }
  }
  /**
   * The reply is read as a generic Policy reference; narrowing to the start-time policy is left to
   * the caller.
   */
  public org.omg.CORBA.Policy copy()
  {
    org.omg.CORBA.portable.InputStream _ob_istr = null;
    while (true)
    {
      if (!_is_local())
      {
        try
        {
          _ob_istr = _invoke(_request("copy",true));
          org.omg.CORBA.Policy _ob_r0 = org.omg.CORBA.PolicyHelper.read(_ob_istr);
          return _ob_r0;
        }
        catch(org.omg.CORBA.portable.RemarshalException _ob_rmEx)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ob_ax)
        {
          _ob_istr = _ob_ax.getInputStream();
          String _ob_id = _ob_ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_ob_id);
        }
        finally
        {
          _releaseReply(_ob_istr);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke("copy",_ob_opsClass);
        if (_ob_so==null) continue;
        RequestStartTimePolicyOperations _ob_self = (RequestStartTimePolicyOperations)_ob_so.servant;
        try
        {
          return _ob_self.copy();
        }
        finally
        {
          _servant_postinvoke(_ob_so);
        }
      }
    }
  }
  public void destroy()
  {
    org.omg.CORBA.portable.InputStream _ob_istr = null;
    while (true)
    {
      if (!_is_local())
      {
        try
        {
          // The reply carries no result, yet it is kept so that the finally block hands it back to
          // the ORB.
          _ob_istr = _invoke(_request("destroy",true));
          return;
        }
        catch(org.omg.CORBA.portable.RemarshalException _ob_rmEx)
        {
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ob_ax)
        {
          _ob_istr = _ob_ax.getInputStream();
          String _ob_id = _ob_ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_ob_id);
        }
        finally
        {
          _releaseReply(_ob_istr);
        }
      }
      else
      {
        org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke("destroy",_ob_opsClass);
        if (_ob_so==null) continue;
        RequestStartTimePolicyOperations _ob_self = (RequestStartTimePolicyOperations)_ob_so.servant;
        try
        {
          _ob_self.destroy();
          return;
        }
        finally
        {
          _servant_postinvoke(_ob_so);
        }
      }
    }
  }

/**
 * This method helps in converting the class name into a
 * class.
 */
  static Class classForName (String className)
  {
    try
    {
      return Class.forName (className);
    }
    catch (ClassNotFoundException ex)
    {
      // Converting to an Error lets the failure leave the static initializer with its original
      // message.
      throw new NoClassDefFoundError (ex.getMessage());
    }
  }
}
