package rowc;

//
//The camera manager starts and stops transmissions and recordings
//
public interface CamManagerOperations
{

  //
  //Starts a video transmission for a given webcam
  //@param clientHostName is the host to start transmitting video to
  //@param callback is notified when the videos are available
  //
  boolean startTransmission (String clientHostName, rowc.CamVideoCallback callback);

  //
  //Stops transmitting live video
  //
  void stopTransmission ();

  //
  //Starts a video recording
  //@param maxTime is how many seconds at most to record video for
  //@param callback is notified when the recording is available
  //
  boolean startRec (int maxTime, rowc.CamVideoCallback callback);

  //
  //Stops recording
  //
  void stopRec ();
} // interface CamManagerOperations
