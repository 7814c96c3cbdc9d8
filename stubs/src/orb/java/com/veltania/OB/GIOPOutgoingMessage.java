package com.veltania.OB;

import com.veltania.CORBA.OutputStream;
import com.veltania.OCI.ProfileInfo;

import org.omg.GIOP.MsgType_1_1;

/**
 * Stand-in for the outgoing GIOP message of the ORB the programs were written for: it writes the
 * 12-byte message header, big-endian, in the version of the profile.
 */
public final class GIOPOutgoingMessage
{
    private static final byte[] MAGIC = { (byte)'G', (byte)'I', (byte)'O', (byte)'P' };

    private final OutputStream out_;
    private final ProfileInfo profileInfo_;

    public GIOPOutgoingMessage(ORBInstance orbInstance, OutputStream out, ProfileInfo profileInfo)
    {
        out_ = out;
        profileInfo_ = profileInfo;
    }

    /**
     * size is the length of the body that follows the header. The fragment flag exists from
     * GIOP 1.1 on.
     */
    public void writeMessageHeader(MsgType_1_1 type, boolean fragment, int size)
    {
        out_.write_octet_array(MAGIC, 0, MAGIC.length);
        out_.write_octet(profileInfo_.major);
        out_.write_octet(profileInfo_.minor);
        byte flags = 0;
        if (fragment)
        {
            Assert.assert_(profileInfo_.minor >= 1);
            flags |= 2;
        }
        out_.write_octet(flags);
        out_.write_octet((byte)type.value());
        out_.write_ulong(size);
    }
}
