package rowc;

//
//Receiver informed by the MediaStore about videos added to or removed from the archive
//
public interface MediaArchiveCallbackOperations
{

  //
  //adds a video to the archive
  //@param file_path is the full path to the media on the archive
  //
  void addVideo (String file_path);

  //
  //removes a video from the archive
  //@param file_path is the full path to the media on the archive
  //
  void removeVideo (String file_path);
} // interface MediaArchiveCallbackOperations
