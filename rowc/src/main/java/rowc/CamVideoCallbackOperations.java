package rowc;

//
//Receiver informed when new live streams or recordings are available
//
public interface CamVideoCallbackOperations
{

  //
  //Notifies that a new video stream is available
  //@param url is the URL of where the new stream is located
  //
  void videoAvailable (String url);

  //
  //Notifies that a new video recording has been made
  //@param clip is the VideoClip object for the recording
  //
  void newRecording (rowc.VideoClip clip);
} // interface CamVideoCallbackOperations
