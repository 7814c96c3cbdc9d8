package com.veltania.CORBA;

import com.veltania.OCI.Buffer;

import org.omg.CORBA.MARSHAL;

/**
 * Stand-in for the CDR output stream of the ORB the programs were written for: it writes
 * big-endian CDR into an OCI Buffer, aligned from the start of the buffer.
 */
public class OutputStream
{
    private Buffer buf_;

    public OutputStream(Buffer buf)
    {
        buf_ = buf;
    }

    public Buffer _OB_buffer()
    {
        return buf_;
    }

    public int _OB_pos()
    {
        return buf_.pos();
    }

    public void _OB_pos(int pos)
    {
        buf_.pos(pos);
    }

    private int reserve(int align, int size)
    {
        int pos = (buf_.pos() + align - 1) / align * align;
        if (pos + size > buf_.length())
        {
            throw new MARSHAL("buffer of " + buf_.length() + " bytes is too short");
        }
        buf_.pos(pos + size);
        return pos;
    }

    public void write_octet(byte value)
    {
        buf_.data()[reserve(1, 1)] = value;
    }

    public void write_octet_array(byte[] value, int offset, int length)
    {
        System.arraycopy(value, offset, buf_.data(), reserve(1, length), length);
    }

    public void write_ulong(int value)
    {
        byte[] data = buf_.data();
        int pos = reserve(4, 4);
        data[pos] = (byte)(value >>> 24);
        data[pos + 1] = (byte)(value >>> 16);
        data[pos + 2] = (byte)(value >>> 8);
        data[pos + 3] = (byte)value;
    }
}
