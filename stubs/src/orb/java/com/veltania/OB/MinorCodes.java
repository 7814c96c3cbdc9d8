package com.veltania.OB;

/**
 * Stand-in for the minor codes of the ORB the programs were written for: the vendor codes its
 * GIOP client raises, and their descriptions.
 */
public final class MinorCodes
{
    private static final int VMCID = 0x4f4f0000;

    public static final int MinorDestroyed = VMCID + 1;
    public static final int MinorCloseConnection = VMCID + 2;
    public static final int MinorConnectionClosed = VMCID + 4;
    public static final int MinorMessageHeader = VMCID + 18;
    public static final int MinorMessageTypeMismatch = VMCID + 19;
    public static final int MinorMessageError = VMCID + 21;
    public static final int MinorUnknownRequestId = VMCID + 24;

    public static String describeInitialize(int minor)
    {
        if (minor == MinorDestroyed)
        {
            return "connection destroyed";
        }
        return "unknown minor code " + minor;
    }

    public static String describeTransient(int minor)
    {
        if (minor == MinorCloseConnection)
        {
            return "connection closed by the peer";
        }
        if (minor == MinorConnectionClosed)
        {
            return "connection closed or timed out";
        }
        return "unknown minor code " + minor;
    }

    public static String describeCommFailure(int minor)
    {
        if (minor == MinorMessageHeader)
        {
            return "invalid GIOP message header";
        }
        if (minor == MinorMessageTypeMismatch)
        {
            return "message type mismatch";
        }
        if (minor == MinorMessageError)
        {
            return "peer reported a message error";
        }
        if (minor == MinorUnknownRequestId)
        {
            return "reply for an unknown request id";
        }
        return "unknown minor code " + minor;
    }
}
