package com.veltania.OB;

import com.veltania.CORBA.InputStream;
import com.veltania.OCI.Buffer;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.GIOP.MsgType_1_1;
import org.omg.GIOP.ReplyStatusType_1_2;
import org.omg.GIOP.ReplyStatusType_1_2Holder;
import org.omg.GIOP.Version;
import org.omg.IOP.ServiceContextListHelper;
import org.omg.IOP.ServiceContextListHolder;

/**
 * Stand-in for the incoming GIOP message of the ORB the programs were written for: it reads GIOP
 * 1.0 to 1.2 message headers, joins fragments and reads reply headers.
 */
public final class GIOPIncomingMessage
{
    private final ORBInstance orbInstance_;
    private final Version version_ = new Version();
    private MsgType_1_1 type_;
    private boolean littleEndian_;
    private boolean moreFragments_;
    private int size_;

    // The message being read, header included, with the bodies of its fragments appended.
    private byte[] message_;
    private MsgType_1_1 messageType_;
    private boolean messageLittleEndian_;
    private InputStream in_;

    public GIOPIncomingMessage(ORBInstance orbInstance)
    {
        orbInstance_ = orbInstance;
    }

    private static COMM_FAILURE headerError(String what)
    {
        return new COMM_FAILURE(MinorCodes.describeCommFailure(MinorCodes.MinorMessageHeader)
                                + ": " + what,
                                MinorCodes.MinorMessageHeader,
                                CompletionStatus.COMPLETED_MAYBE);
    }

    /**
     * Reads the 12-byte header at the start of buf.
     */
    public void extractHeader(Buffer buf)
    {
        byte[] d = buf.data();
        if (d[0] != 'G' || d[1] != 'I' || d[2] != 'O' || d[3] != 'P')
        {
            throw headerError("bad magic");
        }
        if (d[4] != 1 || d[5] < 0 || d[5] > 2)
        {
            throw headerError("unsupported version " + d[4] + "." + d[5]);
        }
        version_.major = d[4];
        version_.minor = d[5];

        // In GIOP 1.0 this octet is the byte order alone; from 1.1 on bit 1 says more fragments
        // follow.
        littleEndian_ = (d[6] & 1) != 0;
        moreFragments_ = version_.minor >= 1 && (d[6] & 2) != 0;
        try
        {
            type_ = MsgType_1_1.from_int(d[7]);
        }
        catch (BAD_PARAM ex)
        {
            throw headerError("unknown message type " + d[7]);
        }

        int b0 = d[8] & 0xff, b1 = d[9] & 0xff, b2 = d[10] & 0xff, b3 = d[11] & 0xff;
        size_ = littleEndian_ ? (b3 << 24 | b2 << 16 | b1 << 8 | b0)
                              : (b0 << 24 | b1 << 16 | b2 << 8 | b3);
        if (size_ < 0)
        {
            throw headerError("bad message size");
        }
    }

    public Version version()
    {
        return version_;
    }

    /**
     * The type of the last complete message; a Fragment takes the type of the message it
     * continues.
     */
    public MsgType_1_1 type()
    {
        return messageType_;
    }

    public int size()
    {
        return size_;
    }

    /**
     * Takes a whole message, header and body. Returns false while more fragments are to come,
     * and true once the message is complete and its body can be read through input().
     */
    public boolean consumeBuffer(Buffer buf)
    {
        extractHeader(buf);
        int len = 12 + size_;
        if (type_.value() == MsgType_1_1._Fragment)
        {
            if (message_ == null)
            {
                throw headerError("fragment without a message");
            }
            // A GIOP 1.2 fragment header carries the request id before the body.
            int skip = version_.minor >= 2 ? 16 : 12;
            byte[] joined = new byte[message_.length + len - skip];
            System.arraycopy(message_, 0, joined, 0, message_.length);
            System.arraycopy(buf.data(), skip, joined, message_.length, len - skip);
            message_ = joined;
        }
        else
        {
            message_ = new byte[len];
            System.arraycopy(buf.data(), 0, message_, 0, len);
            messageType_ = type_;
            messageLittleEndian_ = littleEndian_;
        }

        if (moreFragments_)
        {
            return false;
        }

        in_ = new InputStream(orbInstance_.getORB(), message_, messageLittleEndian_);
        in_.skip(12);
        message_ = null;
        return true;
    }

    public InputStream input()
    {
        return in_;
    }

    /**
     * Reads a Reply header and returns its request id. GIOP 1.0 and 1.1 put the service contexts
     * first; 1.2 puts them last and aligns the body that follows on 8.
     */
    public int readReplyHeader(ReplyStatusType_1_2Holder status,
                               ServiceContextListHolder scl)
    {
        int reqId;
        if (version_.minor < 2)
        {
            scl.value = ServiceContextListHelper.read(in_);
            reqId = in_.read_ulong();
            status.value = ReplyStatusType_1_2.from_int(in_.read_ulong());
        }
        else
        {
            reqId = in_.read_ulong();
            status.value = ReplyStatusType_1_2.from_int(in_.read_ulong());
            scl.value = ServiceContextListHelper.read(in_);
            int pad = (8 - in_.get_pos() % 8) % 8;
            if (in_.available() > pad)
            {
                in_.skip(pad);
            }
        }
        return reqId;
    }
}
