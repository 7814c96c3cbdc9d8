/*
 * Checked CORBA user exception carrying a public name; its message text is the DuplicateNameHelper
 * repository id.
 */
package org.omg.PortableInterceptor.ORBInitInfoPackage;

import org.omg.CORBA.UserException;

public final class DuplicateName extends UserException {

    public String name;

    public DuplicateName() {
        super(DuplicateNameHelper.id());
    }

    public DuplicateName(String name) {
        super(DuplicateNameHelper.id());

        this.name = name;
    }

    public DuplicateName(String reason, String name) {
        // The message is the id, a space, then the reason, so a null reason appends the text
        // "null".
        super(DuplicateNameHelper.id() + " " + reason);

        this.name = name;
    }
}
