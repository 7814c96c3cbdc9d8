/*
 * Holds a name string passed to CamControllerListener callbacks.
 */
package rowc.event;

public class CamControllerEvent {
    private String name;
    
    public CamControllerEvent(String name) {
        this.name = name;
    }
    
    public String getName() {
        return name;
    }
}
