package rowc;

import org.omg.CORBA.portable.IDLEntity;

//
//The camera manager starts and stops transmissions and recordings
//
public interface CamManager extends CamManagerOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface CamManager
