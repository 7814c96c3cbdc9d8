/*
 * Remote reference type joining the registration operations with CORBA object behaviour.
 */
package rowc;

public interface Registration
        extends RegistrationOperations,
            org.omg.CORBA.Object,
            org.omg.CORBA.portable.IDLEntity
{
} // interface Registration
