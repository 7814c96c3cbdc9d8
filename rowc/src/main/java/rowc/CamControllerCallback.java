package rowc;

import org.omg.CORBA.portable.IDLEntity;

//
//Callback informing about webcams that have been connected or removed
//
public interface CamControllerCallback extends CamControllerCallbackOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface CamControllerCallback
