package com.veltania.OB;

import java.util.Vector;

/**
 * Stand-in for the client side of the ORB the programs were written for: it keeps the workers
 * of its connections, and a worker that fails or closes removes itself.
 */
public final class GIOPClient
{
    private final Vector workers_ = new Vector();

    synchronized void addWorker(GIOPClientWorker worker)
    {
        workers_.addElement(worker);
    }

    synchronized void removeWorker(GIOPClientWorker worker)
    {
        workers_.removeElement(worker);
    }
}
