/*
 * Blocking client worker in which each public entry point is synchronized on the worker, so one
 * thread at a time writes queued messages and reads replies directly on the transport. send writes
 * the unsent queue until the caller's downcall leaves it, receive reads and dispatches messages
 * until its downcall is answered, and sendReceive does both. The exception override does the
 * shutdown work itself: it flushes queued control messages, drains the connection on graceful
 * close, and after an error always finishes in the closed state.
 */
package com.veltania.OB;

import com.veltania.OCI.Buffer;
import com.veltania.OCI.Transport;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.NO_RESPONSE;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;

final class GIOPClientWorkerBlocking extends GIOPClientWorker
{
    /**
     * Returns false, like the base method, when the transition is refused. Nested calls with
     * StateClosed may raise state_ further during this call, so each later block checks state_
     * again.
     */
    protected boolean exception(int state,
                                SystemException ex,
                                boolean completedNo)
    {
        if (!super.exception(state, ex, completedNo))
        {
            return false;
        }

        //
        // In the closing and error states the queued messages are
        // sent right here.
        //
        if (state_ == StateClosing ||
            state_ == StateError) {

            //
            // Send outstanding unsent messages.
            //
            try
            {
                while (!unsent_.isEmpty())
                {
                    UnsentMessage um =
                        (UnsentMessage)unsent_.firstElement();
                    transport_.send(um.buf, true);
                    Assert.assert_(um.buf.is_full());
                    // Pops the written control message; its downcall is null, so nothing moves to
                    // pending_.
                    moveFirstUnsentToPending();
                }
            }
            catch (SystemException ex2)
            {
                // A write failure closes the transport; state_ becomes closed and the blocks below
                // are skipped.
                exception(StateClosed, ex2);
            }
        }

        // Graceful close: shut down the write side and keep reading whole messages until the read
        // fails or times out. The loop has no normal exit; a SystemException moves the worker to
        // closed.
        if (state_ == StateClosing)
        {
            Assert.assert_(unsent_.isEmpty());

            try
            {
                logCloseConnection();

                //
                // Shutdown write side.
                //
                transport_.shutdown();

                //
                // Read until EOF.
                //
                while (true)
                {
                    if (buf_ == null)
                    {
                        // A fresh buffer holds only the 12-byte GIOP header until its body size is
                        // known.
                        buf_ = new Buffer(12);
                    }

                    //
                    // Read or continue reading
                    //
                    if (buf_.pos() < 12)
                    {
                        // Seconds are turned into milliseconds, so the default 2 gives 2000; 0 or
                        // less waits without limit.
                        if (shutdownTimeout_ > 0)
                        {
                            transport_.
                                receive_timeout(buf_, 
                                                shutdownTimeout_ * 1000);

                            if (!buf_.is_full())
                            {
                                //
                                // Timeout
                                //
                                throw new TRANSIENT(
                                    MinorCodes.describeTransient(
                                        MinorCodes.MinorConnectionClosed),
                                    MinorCodes.MinorConnectionClosed,
                                    CompletionStatus.
                                    COMPLETED_MAYBE);
                            }
                        }
                        else
                        {
                            transport_.receive(buf_, true);
                            Assert.assert_(buf_.is_full());
                        }

                        incoming_.extractHeader(buf_);
                        // Grows the buffer to header plus body, so a body size of 100 gives 112
                        // bytes.
                        buf_.realloc(12 + incoming_.size());
                    }

                    //
                    // Read the rest of the body
                    //
                    if (!buf_.is_full())
                    {
                        if (shutdownTimeout_ > 0)
                        {
                            transport_.
                                receive_timeout(buf_, 
                                                shutdownTimeout_ * 1000);

                            if (!buf_.is_full())
                            {
                                //
                                // Timeout
                                //
                                throw new TRANSIENT(
                                    MinorCodes.describeTransient(
                                        MinorCodes.MinorConnectionClosed),
                                    MinorCodes.MinorConnectionClosed,
                                    CompletionStatus.
                                    COMPLETED_MAYBE);
                            }
                        }
                        else
                        {
                            transport_.receive(buf_, true);
                            Assert.assert_(buf_.is_full());
                        }
                    }

                    // execute consumes and clears buf_, so the next pass allocates a new header
                    // buffer.
                    execute();
                }
            }
            catch (SystemException ex2)
            {
                exception(StateClosed, ex2);
            }
        }

        // After an error the MessageError has been flushed; the connection is then closed at once
        // instead of drained.
        if (state_ == StateError)
        {
            Assert.assert_(unsent_.isEmpty());

            exception(StateClosed,
                      new TRANSIENT(
                          MinorCodes.describeTransient(
                              MinorCodes.MinorConnectionClosed),
                          MinorCodes.MinorConnectionClosed,
                          CompletionStatus.COMPLETED_MAYBE));
        }

        return true;
    }

    /**
     * Queues the request and writes buffers in order until this downcall has left the unsent
     * queue. Messages queued ahead of it are sent first. Returns false early if a non-blocking write
     * is only partly done; the partial position is kept in the buffer for the next call.
     */
    protected boolean sendNoSync(Downcall down, boolean block)
    {
        addUnsent(down);

        // A negative timeout means blocking writes wait without limit.
        int timeout = down.policies().requestTimeout;

        //
        // Send outstanding messages with timeout
        //
        while (down.unsent())
        {
            // The head buffer may belong to an earlier downcall or a control message; it must be
            // written first to keep the byte stream in order.
            Buffer b = ((UnsentMessage)unsent_.firstElement()).buf;

            try
            {
                if (block)
                {
                    if (timeout < 0)
                    {
                        transport_.send(b, true);
                        Assert.assert_(b.is_full());
                    }
                    else
                    {
                        transport_.send_timeout(b, timeout);
                        if (!b.is_full())
                        {
                            //
                            // Timeout
                            //
                            throw new NO_RESPONSE(
                                "Timeout during send",
                                0,
                                CompletionStatus.COMPLETED_NO);
                        }
                    }
                }
                else
                {
                    transport_.send(b, false);
                    if (!b.is_full())
                    {
                        //
                        // Still unsent
                        //
                        return false;
                    }
                }
            }
            catch (SystemException ex)
            {
                // A write failure fails this downcall through exception(), so true reports that it
                // is finished and not still in progress.
                exception(StateClosed, ex);
                return true;
            }

            // Only a fully written buffer leaves the queue; a partial write resumes from the
            // buffer's position next time.
            moveFirstUnsentToPending();
        }

        return true;
    }

    /**
     * Reads messages until this downcall is neither unsent nor pending. Replies for other
     * downcalls that arrive in between are dispatched too. buf_ carries partial reads across
     * non-blocking calls, which return false while the reply is still incomplete.
     */
    protected boolean receiveNoSync(Downcall down, boolean block)
    {
        // Negative means blocking reads wait without limit.
        int timeout = down.policies().requestTimeout;

        while (down.unsent() || down.pending())
        {
            if (buf_ == null)
            {
                buf_ = new Buffer(12);
            }

            // Phase one reads the 12-byte header. Header parse errors go to StateError so a
            // MessageError is sent, while transport failures go straight to StateClosed.
            if (buf_.pos() < 12)
            {
                try
                {
                    if (block)
                    {
                        if (timeout < 0)
                        {
                            transport_.receive(buf_, true);
                            Assert.assert_(buf_.is_full());
                        }
                        else
                        {
                            transport_.receive_timeout(buf_, timeout);
                            if (!buf_.is_full())
                            {
                                //
                                // Timeout
                                //
                                throw new NO_RESPONSE(
                                    "Timeout during receive",
                                    0,
                                    CompletionStatus.COMPLETED_NO);
                            }
                        }
                    }
                    else
                    {
                        transport_.receive(buf_, false);
                        if (!buf_.is_full())
                        {
                            //
                            // Still in progress
                            //
                            return false;
                        }
                    }
                }
                catch (SystemException ex)
                {
                    exception(StateClosed, ex);
                    return true;
                }

                try
                {
                    incoming_.extractHeader(buf_);
                    buf_.realloc(12 + incoming_.size());
                }
                catch (SystemException ex)
                {
                    exception(StateError, ex);
                    return true;
                }
            }

            // Phase two reads the body. A message with an empty body is already full after realloc
            // and goes straight to execute.
            if (buf_.pos() >= 12)
            {
                if (!buf_.is_full())
                {
                    try
                    {
                        if (block)
                        {
                            if (timeout < 0)
                            {
                                transport_.receive(buf_, true);
                                Assert.assert_(buf_.is_full());
                            }
                            else
                            {
                                transport_.receive_timeout(buf_, timeout);
                                if (!buf_.is_full())
                                {
                                    //
                                    // Timeout
                                    //
                                    throw new NO_RESPONSE(
                                        "Timeout during receive",
                                        0,
                                        CompletionStatus.COMPLETED_NO);
                                }
                            }
                        }
                        else
                        {
                            transport_.receive(buf_, false);
                            if (!buf_.is_full())
                            {
                                //
                                // Still in progress
                                //
                                return false;
                            }
                        }
                    }
                    catch (SystemException ex)
                    {
                        exception(StateClosed, ex);
                        return true;
                    }
                }

                // execute may complete a different pending downcall; the loop goes on until this
                // downcall is done.
                execute();
            }
        }

        return true;
    }

    GIOPClientWorkerBlocking(ORBInstance orbInstance,
                             GIOPClient  client,
                             Transport   transport,
                             int         acmTimeout)
    {
        super(orbInstance, client, transport, acmTimeout);
    }

    /**
     * Graceful shutdown: pending downcalls are failed with INITIALIZE and COMPLETED_MAYBE, a
     * CloseConnection is sent and the connection is drained.
     */
    synchronized void destroy()
    {
        exception(StateClosing,
                  new INITIALIZE(
                      MinorCodes.describeInitialize(MinorCodes.MinorDestroyed),
                      MinorCodes.MinorDestroyed,
                      CompletionStatus.COMPLETED_NO));
    }

    // ----------------------------------------------------------------------
    // DowncallEmitter implementation
    // ----------------------------------------------------------------------

    public synchronized boolean send(Downcall down, boolean block)
    {
        return sendNoSync(down, block);
    }

    public synchronized boolean receive(Downcall down, boolean block)
    {
        return receiveNoSync(down, block);
    }

    /**
     * The blocking send returns only after the downcall has left the unsent queue or the
     * connection has failed, so its result is not needed before receiving.
     */
    public synchronized boolean sendReceive(Downcall down)
    {
        sendNoSync(down, true);
        return receiveNoSync(down, true);
    }
}
