package rowc;

//
//Callback informing about webcams that have been connected or removed
//
public interface CamControllerCallbackOperations
{

  //
  //Adds a webcam to a list of active webcams
  //@param location is the location at which this webcam was connected
  //
  void addWebCam (String location);

  //
  //Removes a webcam, identified by its location
  //@param location is the location from which this webcam was removed
  //
  void removeWebCam (String location);
} // interface CamControllerCallbackOperations
