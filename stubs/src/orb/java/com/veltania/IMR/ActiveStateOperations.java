package com.veltania.IMR;

import com.veltania.OAD.ProcessEndpointManagerHolder;

import org.omg.IOP.IOR;
import org.omg.IOP.IORHolder;

/**
 * Stand-in for a class of the implementation repository of the ORB the programs were written
 * for, in the form of the generated classes beside it.
 */
public interface ActiveStateOperations {
    void startup(String name, IOR factory, ProcessEndpointManagerHolder process_endpoint_mgr) throws NoSuchOAD, OADNotRunning;

    void set_status(String server_id, ServerStatus status);

    void poa_create(String[] poa_name, POAStatus status, IOR factory, IORHolder new_factory) throws _NoSuchPOA;

    void poa_destroy(String[] poa_name) throws _NoSuchPOA;

    void poa_status_update(String[][] poa_names, POAStatus status);
}
