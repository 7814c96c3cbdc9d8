package rowc;

//
//Callback informing about webcams that have been connected or removed
//
public interface CamControllerCallbackOperations
{

  //
  //Adds a webcam to a list of active webcams
  //@param device_path is the device path of the port to which this webcam was connected
  //
  void addWebCam (String device_path);

  //
  //Removes a webcam, identified by its device address
  //@param device_path is the device path of the port from which this webcam was removed
  //
  void removeWebCam (String device_path);
} // interface CamControllerCallbackOperations
