package rowc;

import org.omg.CORBA.portable.IDLEntity;

//
//Receiver informed by the MediaStore about videos added to or removed from the archive
//
public interface MediaArchiveCallback extends MediaArchiveCallbackOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface MediaArchiveCallback
