package com.veltania.OB;

/**
 * Stand-in for the request emitter of the ORB the programs were written for: sends a downcall and
 * receives its reply. Each call returns true when the downcall is done with this emitter.
 */
public interface DowncallEmitter
{
    boolean send(Downcall down, boolean block);

    boolean receive(Downcall down, boolean block);

    boolean sendReceive(Downcall down);
}
