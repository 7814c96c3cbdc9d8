package rowc;

import rowc.MediaStorePackage.ClipsHolder;
import rowc.MediaStorePackage.LocationsUnavailable;

//
//The media store provides storage and forwarding of video clips
//
public interface MediaStoreOperations
{

  //
  //Gets a handle for the video stream at a device location
  //Returns the URL of the stream handle at the media store
  //
  String getVideoStream (String location, String videoName, String ipAddress);

  //
  //Deletes the video at the location
  //@param location is the location of the clips
  //@param deleteList are the names of the clips to delete, excluding file extension
  //Returns true if the videos were deleted
  //
  boolean deleteVideos (String location, String[] deleteList);

  //
  //Stores a new video clip
  //@param clip is the video clip to store
  //
  void storeVideo (rowc.VideoClip clip);

  //
  //Gets all the video clips at this location
  //@param location is the address/directory where we are looking for clips
  //@param detailList on return contains a list of the videos
  //
  void getAllVideoDetails (String location, ClipsHolder detailList);

  //
  //Returns a list of the archive locations (directories where videos are stored)
  //Throws LocationsUnavailable when the archive locations are unavailable
  //
  String[] getArchiveLocations () throws LocationsUnavailable;

  //
  //Registers a listener notified of videos added to the archive
  //@param id identifies the listener for later removal
  //@param callback is the listener receiving notifications
  //
  void addMediaArchiveListener (String id, rowc.MediaArchiveCallback callback);

  //
  //Removes a media archive listener
  //@param id is the ID passed to the addMediaArchiveListener function
  //
  void removeMediaArchiveListener (String id);
} // interface MediaStoreOperations
