package rowc;

import org.omg.CORBA.portable.IDLEntity;

//
//The media store provides storage and forwarding of video clips
//
public interface MediaStore extends MediaStoreOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface MediaStore
