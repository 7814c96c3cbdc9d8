package com.veltania.OCI;

/**
 * Stand-in for the OCI buffer of the ORB the programs were written for: a byte array with a
 * position; a send or receive moves the position until the buffer is full.
 */
public final class Buffer
{
    private byte[] data_;
    private int pos_;

    public Buffer(int len)
    {
        data_ = new byte[len];
    }

    public byte[] data()
    {
        return data_;
    }

    public int length()
    {
        return data_.length;
    }

    public int pos()
    {
        return pos_;
    }

    public void pos(int pos)
    {
        pos_ = pos;
    }

    public boolean is_full()
    {
        return pos_ == data_.length;
    }

    /**
     * Resizes the buffer to len bytes, keeping the bytes and the position it already has.
     */
    public void realloc(int len)
    {
        byte[] data = new byte[len];
        System.arraycopy(data_, 0, data, 0, Math.min(len, data_.length));
        data_ = data;
        if (pos_ > len)
        {
            pos_ = len;
        }
    }
}
