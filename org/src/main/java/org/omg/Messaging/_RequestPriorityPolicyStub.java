/*
 * Client-side proxy for a request priority policy object. Each method either sends a request
 * through the ORB when the target is remote, or calls the servant's operations directly when it is
 * colocated. All four methods share one pattern: check locality, invoke, and restart from the top
 * whenever the ORB asks for remarshalling or hands out no local servant. The operations class is
 * resolved once at class load and passed to every local preinvoke call. Reply streams and servant
 * handles are released in finally blocks.
 */
package org.omg.Messaging;

import org.omg.CORBA.PolicyTypeHelper;
import org.omg.CORBA.portable.ObjectImpl;

public class _RequestPriorityPolicyStub extends ObjectImpl implements RequestPriorityPolicy
{
  /**
   * Repository IDs, most derived first; ObjectImpl's type checks compare against this list, so
   * both the priority policy type and its Policy base match.
   */
  private static final String _ob_ids_[] = {
    "IDL:omg.org/Messaging/RequestPriorityPolicy:1.0",
    "IDL:omg.org/CORBA/Policy:1.0"
  };

  public String[] _ids()
  {
    return _ob_ids_;
  }

  /**
   * Runs during class initialisation, while the companion static field still holds its default
   * null, so the second branch looks the operations interface up by name and caches it.
   */
  public static final Class _ob_opsClass = (_RequestPriorityPolicyStub.requestPriorityPolicyOperationsClass != null) ? _RequestPriorityPolicyStub.requestPriorityPolicyOperationsClass
      : (_RequestPriorityPolicyStub.requestPriorityPolicyOperationsClass=classForName("org.omg.Messaging.RequestPriorityPolicyOperations"));
  static Class requestPriorityPolicyOperationsClass;
  public PriorityRange priority_range()
  {
    org.omg.CORBA.portable.InputStream _ob_istr = null;
    // The loop exits only by return or throw. Each continue re-tests locality, since the target
    // may be remote on one attempt and colocated on the next.
    while (true)
    {
      if (!_is_local())
      {
        try
        {
          // An attribute read travels as an operation with the _get_ prefix; the true flag asks
          // for a reply, whose body the helper then unmarshals into a PriorityRange.
          _ob_istr = _invoke(_request("_get_priority_range",true));
          PriorityRange _ob_r0 = PriorityRangeHelper.read(_ob_istr);
          return _ob_r0;
        }
        catch(org.omg.CORBA.portable.RemarshalException _ob_rmEx)
        {
          // The ORB signals that the request must be sent again, such as after a location forward,
          // so the whole call starts over.
          continue;
        }
        catch(org.omg.CORBA.portable.ApplicationException _ob_ax)
        {
          // The attribute declares no user exceptions, so any that arrives is reported as CORBA
          // UNKNOWN with its repository ID. The stream is kept so that finally releases it.
          _ob_istr = _ob_ax.getInputStream();
          String _ob_id = _ob_ax.getId();
          throw new org.omg.CORBA.UNKNOWN("Unexpected User Exception: "+_ob_id);
        }
        finally
        {
          // Runs on success, retry and failure alike, handing the reply stream back to the ORB.
          _releaseReply(_ob_istr);
        }
      }
      else
      {
        // Null means no colocated servant can take this call right now, so control goes back to
        // the loop to try again.
        org.omg.CORBA.portable.ServantObject _ob_so = _servant_preinvoke("priority_range",_ob_opsClass);
        if (_ob_so==null) continue;
        RequestPriorityPolicyOperations _ob_self = (RequestPriorityPolicyOperations)_ob_so.servant;
        try
        {
          return _ob_self.priority_range();
        }
        finally
        {
          // A non-null preinvoke must be paired with this postinvoke, even when the servant
          // throws.
          _servant_postinvoke(_ob_so);
        }
      }
    }
  }
  /**
   * Same remote and local pattern as above, for the policy type attribute that every Policy
   * carries.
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
        RequestPriorityPolicyOperations _ob_self = (RequestPriorityPolicyOperations)_ob_so.servant;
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
   * The result is unmarshalled as a plain Policy reference, so callers must narrow it to reach
   * priority-specific members.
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
        RequestPriorityPolicyOperations _ob_self = (RequestPriorityPolicyOperations)_ob_so.servant;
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
          // There is no result to read, but the reply stream is still kept so that the finally
          // block releases it.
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
        RequestPriorityPolicyOperations _ob_self = (RequestPriorityPolicyOperations)_ob_so.servant;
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
      // Rethrowing as an Error lets the lookup failure escape the static initializer while keeping
      // the original message.
      throw new NoClassDefFoundError (ex.getMessage());
    }
  }
}
