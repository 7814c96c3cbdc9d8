/*
 * Lists the six registration operations that both the Registration reference type and the servant
 * base implement.
 */
package rowc;

public interface RegistrationOperations {
    void addCamController(String name, rowc.CamControllerCallback callback);

    void removeCamController(String name);

    void addWebCam(String location);

    void removeWebCam(String location);

    String getServerHostName();

    String[] getLocations();

}
