package org.omg.PortableInterceptor.ORBInitInfoPackage;

import org.omg.CORBA.UserException;

/**
 * The repository id is always the start of the message, so callers can match on it even when a
 * reason is appended.
 */
public final class DuplicateName extends UserException {

    public String name;

    public DuplicateName() {
        super(DuplicateNameHelper.id());
    }

    public DuplicateName(String name1) {
        super(DuplicateNameHelper.id());

        name = name1;
    }

    public DuplicateName(String reason, String name1) {
        // The reason follows the id after one space.
        super(DuplicateNameHelper.id() + " " + reason);

        name = name1;
    }
}
