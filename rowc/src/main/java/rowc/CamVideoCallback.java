package rowc;

import org.omg.CORBA.portable.IDLEntity;

//
//Receiver informed when new live streams or recordings are available
//
public interface CamVideoCallback extends CamVideoCallbackOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface CamVideoCallback
