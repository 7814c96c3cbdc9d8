package com.veltania.OCI;

/**
 * Stand-in for the OCI transport of the ORB the programs were written for: one connection that
 * sends and receives into a Buffer from its position on.
 */
public interface Transport
{
    /**
     * Sends from the buffer's position; a blocking send returns once the buffer is full.
     */
    void send(Buffer buf, boolean block);

    /**
     * Sends until the buffer is full or timeout milliseconds have passed.
     */
    void send_timeout(Buffer buf, int timeout);

    /**
     * Receives into the buffer from its position; a blocking receive returns once it is full.
     */
    void receive(Buffer buf, boolean block);

    /**
     * Receives until the buffer is full or timeout milliseconds have passed.
     */
    void receive_timeout(Buffer buf, int timeout);

    /**
     * Shuts down the sending side of the connection.
     */
    void shutdown();

    void close();

    TransportInfoOperations get_info();
}
