/*
 * Runs the client side of one GIOP connection. Each outgoing request gets a GIOP header and goes
 * into unsent_, moves to pending_ once its bytes are fully written, and is matched to an incoming
 * reply by request id in execute. A single state_ value only ever moves upward through active,
 * closing, error and closed, and the exception method makes every such move: it fails queued and
 * waiting downcalls with a copy of the first fatal exception, then queues a CloseConnection or
 * MessageError or closes the transport. Subclasses supply the actual send and receive loops and
 * call execute once buf_ holds a complete message; minor_ follows the highest GIOP minor version
 * seen so control messages can use it.
 */
package com.veltania.OB;

import com.veltania.CORBA.InputStream;
import com.veltania.CORBA.OutputStream;
import com.veltania.OCI.Buffer;
import com.veltania.OCI.ProfileInfo;
import com.veltania.OCI.Transport;
import com.veltania.OCI.TransportInfoOperations;

import java.util.Vector;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.GIOP.MsgType_1_1;
import org.omg.GIOP.ReplyStatusType_1_2;
import org.omg.GIOP.ReplyStatusType_1_2Holder;
import org.omg.IOP.IORHelper;
import org.omg.IOP.ServiceContextListHolder;

abstract class GIOPClientWorker implements DowncallEmitter
{
    protected ORBInstance orbInstance_;
    protected GIOPClient  client_;
    protected Transport   transport_;
    /**
     * Incoming bytes collected by the subclass read loops; execute hands it to incoming_ and
     * clears it, so the next read starts a fresh buffer.
     */
    protected Buffer      buf_;
    protected GIOPIncomingMessage incoming_;
    /**
     * Becomes true when the first queued message has been completely written and removed from
     * unsent_; read through messageSent().
     */
    protected boolean     messageSent_;
    /**
     * Highest GIOP minor version of any queued request or received message; it is only raised, so
     * control messages use the newest version either side has used.
     */
    protected byte        minor_;
    /**
     * Keeps the closing-connection trace to a single entry even when several close paths call
     * logCloseConnection.
     */
    protected boolean     closeLogged_;
    /**
     * Read from ooc.orb.client_shutdown_timeout in the constructor, default 2; the blocking
     * subclass multiplies it by 1000 for its drain reads.
     */
    protected int         shutdownTimeout_;
    protected int         acmTimeout_;
    /**
     * Whole seconds since the epoch of the last activity, refreshed only when acmTimeout_ is
     * positive.
     */
    protected long        timestamp_;

    /**
     * Pairs an outgoing buffer with its downcall, which stays null for CloseConnection and
     * MessageError messages. Both constructors rewind the buffer to 0 so the transport writes it
     * from the start and is_full() marks a complete write.
     */
    protected class UnsentMessage
    {
        Buffer   buf;
        Downcall down;
         
        UnsentMessage(Buffer b)
        {
            buf = b;
            buf.pos(0);
        }

        UnsentMessage(Downcall d)
        {
            down = d;
            buf = down.output()._OB_buffer();
            buf.pos(0);
        }
    }

    /**
     * unsent_ is a FIFO of UnsentMessage written head first; pending_ holds downcalls waiting for
     * a reply, in the order they were sent.
     */
    protected Vector      unsent_ = new Vector();
    protected Vector      pending_ = new Vector();

    /**
     * Values are ordered so exception() can refuse any move to an equal or lower state.
     */
    public static final int StateActive  = 0;
    public static final int StateClosing = 1;
    public static final int StateError   = 2;
    public static final int StateClosed  = 4;

    protected int state_;
    /**
     * Copy of the first fatal exception with completion COMPLETED_NO; once set,
     * addUnsent(Downcall) fails new downcalls at once instead of queuing them.
     */
    protected SystemException exception_;

    protected void logCloseConnection()
    {
        if (!closeLogged_)
        {
            if (orbInstance_.
                getCoreTraceLevels().traceConnections() > 0)
            {
                TransportInfoOperations ti = transport_.get_info();
                String s = "closing connection\n" + ti.describe();
                orbInstance_.getLogger().trace("outgoing", s);
            }
            closeLogged_ = true;
        }
    }

    /**
     * Builds a header-only CloseConnection of body size 0 in a 12-byte buffer. Nothing is queued
     * while minor_ is below 2.
     */
    protected void addCloseConnection()
    {
        if (minor_ < 2)
        {
            return;
        }

        Buffer buf = new Buffer(12);
        OutputStream out = new OutputStream(buf);
        ProfileInfo pi = new ProfileInfo();
        pi.major = 1;
        pi.minor = minor_;

        GIOPOutgoingMessage msg = 
            new GIOPOutgoingMessage(orbInstance_, out, pi);
        msg.writeMessageHeader(MsgType_1_1.CloseConnection, false, 0);

        addUnsent(buf);
    }

    /**
     * Same framing as addCloseConnection, but the MessageError is queued whatever minor_ is.
     */
    protected void addMessageError()
    {
        Buffer buf = new Buffer(12);
        OutputStream out = new OutputStream(buf);
        ProfileInfo pi = new ProfileInfo();
        pi.major = 1;
        pi.minor = minor_;

        GIOPOutgoingMessage msg = 
            new GIOPOutgoingMessage(orbInstance_, out, pi);
        msg.writeMessageHeader(MsgType_1_1.MessageError, false, 0);

        addUnsent(buf);
    }

    /**
     * The downcall's stream already holds the body after room reserved for the header. The header
     * is written at 0 with body size pos - 12, so a stream at 112 declares 100 body bytes; the
     * position is then put back at the end.
     */
    protected void addMessageHeader(Downcall down)
    {
        OutputStream out = down.output();
        
        int pos = out._OB_pos();

        out._OB_pos(0);

        ProfileInfo pi = down.profileInfo();

        GIOPOutgoingMessage msg = 
            new GIOPOutgoingMessage(orbInstance_, out, pi);
        msg.writeMessageHeader(MsgType_1_1.Request, false, pos - 12);

        //
        // Restore the stream position after writing the header.
        //        
        out._OB_pos(pos);
    }

    /**
     * The timestamp is refreshed even when the message is dropped because the worker is already in
     * error or closed.
     */
    protected void addUnsent(Buffer b)
    {
        updateTimestamp();

        if (state_ == StateError || state_ == StateClosed)
        {
            return;
        }

        unsent_.addElement(new UnsentMessage(b));
    }

    protected void addUnsent(Downcall down)
    {
        updateTimestamp();

        if (exception_ != null)
        {
            //
            // There was previously a fatal exception on this connection
            // so we immediately set this exception instead of adding down
            //
            down.setFailureException(exception_);
            return;
        }

        // Callers must not queue requests once shutdown has begun; the exception_ check above
        // catches the normal failure path first.
        Assert.assert_(state_ != StateClosing &&
                       state_ != StateError  &&
                       state_ != StateClosed);

        //
        // Add message header
        //
        try
        {
            OutputStream out = down.output();
            int pos = out._OB_pos();
            out._OB_pos(0);

            ProfileInfo pi = down.profileInfo();

            GIOPOutgoingMessage msg = 
                new GIOPOutgoingMessage(orbInstance_, out, pi);
            msg.writeMessageHeader(MsgType_1_1.Request, false, pos - 12);

            //
            // Restore the stream position after writing the header.
            //        
            out._OB_pos(pos);
        }
        catch (SystemException ex)
        {
            // A failure while writing the header leaves the request unsent, so it must carry
            // COMPLETED_NO; the downcall is failed and never queued.
            Assert.assert_(ex.completed == CompletionStatus.COMPLETED_NO);

            down.setFailureException(ex);
            return;
        }

        //
        // Adjust minor version
        //
        byte minor = down.profileInfo().minor;
        // A request using a newer GIOP minor version raises minor_ for later control messages.
        if (minor > minor_)
        {
            minor_ = minor;
        }

        // 
        // Add the message to the unsent queue
        //
        unsent_.addElement(new UnsentMessage(down));
    }

    /**
     * Called after the head buffer has been fully written. An empty queue is only expected after
     * exception() has drained it. A downcall with no response expected completes here with no
     * reply stream; a control message is simply dropped.
     */
    protected void moveFirstUnsentToPending()
    {
        if (unsent_.isEmpty())
        {
            Assert.assert_(exception_ != null);
            return;
        }

        Downcall down = ((UnsentMessage)unsent_.firstElement()).down;
        unsent_.removeElementAt(0);
        messageSent_ = true;

        if (down != null)
        {
            if (down.responseExpected())
            {
                down.setPending();
                pending_.addElement(down);
            }
            else
            {
                down.setNoException(null);
            }
        }
    }

    /**
     * Linear scan by request id; removes and returns the first match, or null when no pending
     * downcall has that id.
     */
    protected Downcall findAndRemovePending(int reqId)
    {
        for (int i = 0; i < pending_.size(); i++)
        {
            Downcall down = (Downcall)pending_.elementAt(i);
            if (down.requestId() == reqId)
            {
                pending_.removeElementAt(i);
                return down;
            }
        }

        return null;
    }

    /**
     * Returns false and does nothing unless state is higher than state_; for example, in
     * StateError (2) a StateClosing (1) request is ignored, while StateClosed (4) proceeds. Only
     * the first accepted transition fails the queued and pending downcalls; later ones reuse
     * exception_.
     */
    protected boolean exception(int state,
                                SystemException ex,
                                boolean completedNo)
    {
        if (state_ == state)
        {
            return false;
        }

        if (state < state_)
        {
            return false;
        }

        if (exception_ == null)
        {
            exception_ = Util.copySystemException(ex);
            exception_.completed = CompletionStatus.COMPLETED_NO;

            // 
            // Tell all unsent downcalls about the exception.
            //
            while (!unsent_.isEmpty())
            {
                UnsentMessage um = (UnsentMessage)unsent_.firstElement();
                if (um.down != null)
                {
                    um.down.setFailureException(exception_);
                }
                unsent_.removeElementAt(0);
            }
            
            //
            // Tell all pending downcalls about the exception.
            //            
            SystemException ex2 = Util.copySystemException(exception_);
            if (!completedNo)
            {
                ex2.completed = CompletionStatus.COMPLETED_MAYBE;
            }

            while (!pending_.isEmpty())
            {
                Downcall down = (Downcall)pending_.firstElement();
                down.setFailureException(ex2);
                pending_.removeElementAt(0);
            }
        }

        //
        // Some state transitions have special effects
        //
        switch (state)
        {
            case StateError: 
            {
                //
                // Queue a MessageError.
                //
                addMessageError();
                client_.removeWorker(this);
                break;
            }

            case StateClosing:
            {
                //
                // Queue a CloseConnection.
                //
                addCloseConnection();
                client_.removeWorker(this);
                break;
            }

            case StateClosed:
            {
                //
                // Close immediately.
                //
                logCloseConnection();
                // Closed is the only state in which the transport is closed here; for closing and
                // error the subclass must flush the queued control message.
                transport_.close();
                client_.removeWorker(this);
                break;
            }
        }
        
        state_ = state;
        return true;
    }

    /**
     * Two-argument form: pending downcalls are always failed with COMPLETED_MAYBE.
     */
    protected final void exception(int state, SystemException ex)
    {
        exception(state, ex, false);
    }

    /**
     * Requires active or closing state. buf_ is cleared before consumeBuffer so a failure cannot
     * leave a half-consumed buffer to be read into again.
     */
    protected void execute()
    {
        Assert.assert_(state_ == StateActive || state_ == StateClosing);

        updateTimestamp();

        //
        // Run the message to check for fatal header errors.
        //
        boolean result;
        try
        {
            Buffer b = buf_;
            buf_ = null;
            result = incoming_.consumeBuffer(b);
        }
        catch (SystemException ex)
        {
            exception(StateError, ex);
            return;
        }

        //
        // See if the peer upgraded the minor version ...
        //
        byte minor = incoming_.version().minor;
        if (minor > minor_)
        {
            minor_ = minor;
        }

        // Leaving here keeps the worker state unchanged; the partial message stays inside
        // incoming_.
        if (result == false)
        {
            //
            // The message is not complete yet.
            //
            return;
        }

        // A client connection only accepts Reply, CloseConnection and MessageError; request-side
        // message types move the worker to the error state.
        switch (incoming_.type().value())    
        {
        case MsgType_1_1._Request:
        {
            //
            // Message type mismatch.
            //
            exception(StateError, 
                      new COMM_FAILURE(
                              MinorCodes.describeCommFailure(
                                      MinorCodes.MinorMessageTypeMismatch),
                              MinorCodes.MinorMessageTypeMismatch,
                              CompletionStatus.COMPLETED_MAYBE));
            return;
        }

        case MsgType_1_1._Reply:
        {
            ReplyStatusType_1_2Holder rsh = new ReplyStatusType_1_2Holder();
            ServiceContextListHolder sclh = new ServiceContextListHolder();

            int requestId;
            try
            {
                requestId = incoming_.readReplyHeader(rsh, sclh);
            }
            catch (SystemException ex)
            {
                //
                // Possible during unmarshalling of reply header
                //
                exception(StateError, ex);
                return;
            }

            //
            // Lookup the request id.
            //
            Downcall down = findAndRemovePending(requestId);
            // A reply id not in pending_, including one already answered, is a protocol error for
            // the whole connection.
            if (down == null)
            {
                //
                // Reply message with request id that does not
                // match any request.
                //
                exception(StateError, 
                          new COMM_FAILURE(
                                  MinorCodes.describeCommFailure(
                                          MinorCodes.MinorUnknownRequestId) + 
                                  ": " + requestId,
                                  MinorCodes.MinorUnknownRequestId,
                                  CompletionStatus.COMPLETED_MAYBE));
                return;
            }

            // Reply service contexts are set on the downcall before its outcome so they are
            // available when it completes.
            down.setReplySCL(sclh.value);

            // The stream is positioned after the reply header, so each status reads its own body
            // from here.
            InputStream in = incoming_.input();

            switch (rsh.value.value())
            {
            case ReplyStatusType_1_2._NO_EXCEPTION:
                down.setNoException(in);
                return;

            case ReplyStatusType_1_2._USER_EXCEPTION:
                down.setUserException(in);
                return;

            case ReplyStatusType_1_2._SYSTEM_EXCEPTION:
            {
                SystemException ex = Util.unmarshalSystemException(in);
                down.setSystemException(ex);
                return;
            }

            case ReplyStatusType_1_2._LOCATION_FORWARD:
            case ReplyStatusType_1_2._LOCATION_FORWARD_PERM:
            {
                // Both forwarding statuses read an IOR; perm records which of the two arrived.
                boolean perm = rsh.value.value() ==
                    ReplyStatusType_1_2._LOCATION_FORWARD_PERM;
                
                org.omg.IOP.IOR ior = IORHelper.read(in);
                down.setLocationForward(ior, perm);
                return;
            }
            
            case ReplyStatusType_1_2._NEEDS_ADDRESSING_MODE:
            {
                Assert.assert_(false);
                return;
            }

            default:
            {
                Assert.assert_(false);
                return;
            }

            }
        }

        case MsgType_1_1._CancelRequest:
        {
            //
            // Message type mismatch.
            //
            exception(StateError, 
                      new COMM_FAILURE(
                              MinorCodes.describeCommFailure(
                                      MinorCodes.MinorMessageTypeMismatch),
                              MinorCodes.MinorMessageTypeMismatch,
                              CompletionStatus.COMPLETED_MAYBE));
            return;
        }
        
        case MsgType_1_1._LocateRequest:
        {
            //
            // Message type mismatch.
            //
            exception(StateError, 
                      new COMM_FAILURE(
                              MinorCodes.describeCommFailure(
                                      MinorCodes.MinorMessageTypeMismatch),
                              MinorCodes.MinorMessageTypeMismatch,
                              CompletionStatus.COMPLETED_MAYBE));
            return;
        }

        case MsgType_1_1._LocateReply:
        {
            //
            // Message type mismatch.
            //
            exception(StateError, 
                      new COMM_FAILURE(
                              MinorCodes.describeCommFailure(
                                      MinorCodes.MinorMessageTypeMismatch),
                              MinorCodes.MinorMessageTypeMismatch,
                              CompletionStatus.COMPLETED_MAYBE));
            return;

        }

        case MsgType_1_1._CloseConnection:
        {
            //
            // Peer has closed the connection.
            //
            exception(StateClosed,
                      new TRANSIENT(MinorCodes.describeTransient(
                                        MinorCodes.MinorCloseConnection),
                                    MinorCodes.MinorCloseConnection,
                                    CompletionStatus.COMPLETED_MAYBE),
                      true);
            return;
        }

        case MsgType_1_1._MessageError:
        {
            //
            // Fatal message error.
            //
            exception(StateError,
                      new COMM_FAILURE(
                              MinorCodes.describeCommFailure(
                                      MinorCodes.MinorMessageError),
                              MinorCodes.MinorMessageError,
                              CompletionStatus.COMPLETED_MAYBE));
            return;
        }

        case MsgType_1_1._Fragment:
        {
            //
            // Fragments are not expected here.
            //
            Assert.assert_(false);
            return;
        }

        // Unknown message types are ignored without changing state.
        default:
            return;
        }
    }

    /**
     * Skipping the clock read when acmTimeout_ is 0 or negative keeps timestamp_ at its last
     * value.
     */
    protected void updateTimestamp()
    {
        if (acmTimeout_ > 0)
        {
            timestamp_ = System.currentTimeMillis() / 1000;
        }
    }

    /**
     * Expects destroy or a failure to have closed the worker before it is collected.
     */
    protected void finalize()
        throws Throwable
    {
        Assert.assert_(state_ == StateClosed);

        super.finalize();
    }

    /**
     * Starts in StateActive with minor_ 0; minor_ grows as requests are queued and messages
     * arrive.
     */
    GIOPClientWorker(ORBInstance orbInstance,
                     GIOPClient  client,
                     Transport   transport,
                     int         acmTimeout)
    {
        orbInstance_ = orbInstance;
        client_ = client;
        transport_ = transport;
        incoming_ = new GIOPIncomingMessage(orbInstance_);
        messageSent_ = false;
        minor_ = 0;
        closeLogged_ = false;
        acmTimeout_ = acmTimeout;
        state_ = StateActive;

        String s = orbInstance_.getProperties().
            getProperty("ooc.orb.client_shutdown_timeout");
        if (s != null)
        {
            shutdownTimeout_ = Integer.parseInt(s);
        }
        else
        {
            shutdownTimeout_ = 2;
        }

        if (orbInstance_.getCoreTraceLevels().traceConnections() > 0)
        {
            TransportInfoOperations ti = transport_.get_info();
            String s2 = "new connection\n" + ti.describe();
            orbInstance_.getLogger().trace("outgoing", s2);
        }

        updateTimestamp();
    }

    /**
     * Subclasses decide how shutdown proceeds.
     */
    abstract void destroy();

    final Transport transport()
    {
        return transport_;
    }

    /**
     * Reports whether any queued message has been completely written on this connection.
     */
    final boolean messageSent()
    {
        return messageSent_;
    }

    // ----------------------------------------------------------------------
    // DowncallEmitter implementation
    // ----------------------------------------------------------------------

    public abstract boolean send(Downcall down, boolean block);
    public abstract boolean receive(Downcall down, boolean block);
    /**
     * Sends the downcall and then waits for its reply.
     */
    public abstract boolean sendReceive(Downcall down);
}
