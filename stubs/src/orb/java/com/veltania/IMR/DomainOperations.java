package com.veltania.IMR;

/**
 * Stand-in for a class of the implementation repository of the ORB the programs were written
 * for, in the form of the generated classes beside it.
 */
public interface DomainOperations {
    ActiveStateFactory get_active_state_factory();

    void registerServer(String name, String class_, String activation) throws ServerAlreadyRegistered;
}
