package rowc;

//
//The camera manager starts and stops transmissions and recordings
//
public interface CamManagerOperations
{

  //
  //Starts a video transmission for a given webcam
  //@param device_url is the URL (device file) to start transmitting video on
  //@param callback is notified when the videos are available
  //
  boolean startTransmission (String device_url, rowc.CamVideoCallback callback);

  //
  //Stops transmitting live video
  //
  void stopTransmission ();

  //
  //Starts a video recording
  //@param length_in_seconds is how many seconds to record video for
  //@param callback is notified when the recording is available
  //
  boolean startRec (int length_in_seconds, rowc.CamVideoCallback callback);

  //
  //Stops recording
  //
  void stopRec ();
} // interface CamManagerOperations
