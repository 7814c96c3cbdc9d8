package rowc;

//
//Receiver informed by the MediaStore about videos added to or removed from the archive
//
public interface MediaArchiveCallbackOperations
{

  //
  //adds a video to the archive
  //@param location is the location of the media on the archive
  //
  void addVideo (String location);

  //
  //removes a video from the archive
  //@param location is the location of the media on the archive
  //
  void removeVideo (String location);
} // interface MediaArchiveCallbackOperations
