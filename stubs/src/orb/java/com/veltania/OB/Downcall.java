package com.veltania.OB;

import com.veltania.CORBA.InputStream;
import com.veltania.CORBA.OutputStream;
import com.veltania.OCI.ProfileInfo;

import org.omg.CORBA.SystemException;
import org.omg.IOP.IOR;
import org.omg.IOP.ServiceContext;

/**
 * Stand-in for one request of the ORB the programs were written for: its marshalled output, and
 * the state it moves through from unsent to pending to its outcome.
 */
public class Downcall
{
    public static final int Unsent = 0;
    public static final int Pending = 1;
    public static final int NoException = 2;
    public static final int UserException = 3;
    public static final int SystemException = 4;
    public static final int FailureException = 5;
    public static final int LocationForward = 6;

    protected final ProfileInfo profileInfo_;
    protected final RefCountPolicyList policies_;
    protected final int reqId_;
    protected final boolean responseExpected_;
    protected final OutputStream out_;

    protected int state_ = Unsent;
    protected InputStream in_;
    protected SystemException ex_;
    protected IOR forwardIOR_;
    protected boolean forwardPerm_;
    protected ServiceContext[] replySCL_;

    public Downcall(ProfileInfo profileInfo, RefCountPolicyList policies, int reqId,
                    boolean responseExpected, OutputStream out)
    {
        profileInfo_ = profileInfo;
        policies_ = policies;
        reqId_ = reqId;
        responseExpected_ = responseExpected;
        out_ = out;
    }

    public OutputStream output()
    {
        return out_;
    }

    public ProfileInfo profileInfo()
    {
        return profileInfo_;
    }

    public RefCountPolicyList policies()
    {
        return policies_;
    }

    public int requestId()
    {
        return reqId_;
    }

    public boolean responseExpected()
    {
        return responseExpected_;
    }

    public synchronized boolean unsent()
    {
        return state_ == Unsent;
    }

    public synchronized boolean pending()
    {
        return state_ == Pending;
    }

    public synchronized void setPending()
    {
        state_ = Pending;
    }

    public synchronized void setReplySCL(ServiceContext[] scl)
    {
        replySCL_ = scl;
    }

    public synchronized void setNoException(InputStream in)
    {
        in_ = in;
        state_ = NoException;
    }

    public synchronized void setUserException(InputStream in)
    {
        in_ = in;
        state_ = UserException;
    }

    public synchronized void setSystemException(SystemException ex)
    {
        ex_ = ex;
        state_ = SystemException;
    }

    public synchronized void setFailureException(SystemException ex)
    {
        ex_ = ex;
        state_ = FailureException;
    }

    public synchronized void setLocationForward(IOR ior, boolean perm)
    {
        forwardIOR_ = ior;
        forwardPerm_ = perm;
        state_ = LocationForward;
    }
}
