/*
 * A CORBA user exception with no fields; its message is the repository id, plus the reason when
 * one is given.
 */
package rowc.MediaStorePackage;

public final class LocationsUnavailable
    extends org.omg.CORBA.UserException
{
  public LocationsUnavailable ()
  {
    super(LocationsUnavailableHelper.id());
  }

  public LocationsUnavailable (final String _reason)
  {
    super(LocationsUnavailableHelper.id() + " " + _reason);
  }
}
