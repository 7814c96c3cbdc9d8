/*
 * Drives the Cam Controller window that Rowc starts once in this JVM, next to the server and the
 * LAB Cam Processor. Its Swing components are found by type and position, and the tests read the
 * error dialogs it shows. As the tests use them, combo box 0 lists live locations, combo box 1
 * archive locations, and text field 0 holds the recording time. Tests that change shared state,
 * such as registration, a watched location or a busy processor, restore it so the next test meets
 * the window as it started.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import rowc.CamManager;
import rowc.CamManagerHelper;
import rowc.Registration;
import rowc.RegistrationHelper;

public class ControllerTest {

    static Frame window;

    @BeforeClass
    public static void start() throws Exception {
        window = Rowc.startController();
    }

    private static boolean contains(JComboBox box, String item) {
        for (int i = 0; i < box.getItemCount(); i++)
            if (item.equals(box.getItemAt(i)))
                return true;
        return false;
    }

    /**
     * Tries each button in turn until one carries the text; when none does, find returns null and
     * getText throws NullPointerException.
     */
    private static AbstractButton button(String text) {
        for (int i = 0; ; i++) {
            AbstractButton b = Rowc.find(window, AbstractButton.class, i);
            if (text.equals(b.getText()))
                return b;
        }
    }

    /**
     * Clicks the button on the event thread and returns the message of the error dialog it shows.
     */
    private static String errorOf(AbstractButton button) throws Exception {
        // invokeLater, because the click opens a modal dialog that holds the event thread;
        // dialogMessage closes it from the test thread and returns its text.
        SwingUtilities.invokeLater(button::doClick);
        return Rowc.dialogMessage();
    }

    @Test
    public void controllerRegistersListsLocationsAndArchiveAndClosingRemovesIt() throws Exception {
        Rowc.store("LISTED", "clip");
        String host = CamController.hostName;
        // Registration is read straight from the server's own map of controllers.
        Rowc.waitFor(() -> Server.registrationObj.camControllers.containsKey(host));
        assertTrue(contains(Rowc.find(window, JComboBox.class, 0), "LAB"));
        Rowc.waitFor(() -> contains(Rowc.find(window, JComboBox.class, 1), "LISTED"));

        // After terminate the host must leave the map; it is then registered again with fresh
        // callback objects so later tests still receive events.
        VideoViewer.terminate();
        Rowc.waitFor(() -> !Server.registrationObj.camControllers.containsKey(host));
        // registered again as the constructor does, for the other tests
        VideoViewer viewer = (VideoViewer) ((CamController) window).videoViewer;
        CamController.regObject.addCamController(host,
                new VideoViewer.CamControllerCallbackImpl(viewer)._this(CamController.orb));
        Rowc.waitFor(() -> Server.registrationObj.camControllers.containsKey(host));
        Rowc.listen(host, new VideoViewer.MediaArchiveCallbackImpl(viewer)._this(CamController.orb));
    }

    @Test
    public void archiveViewFollowsAddedAndDeletedClips() throws Exception {
        JComboBox locations = Rowc.find(window, JComboBox.class, 1);
        VideoTable table = Rowc.find(window, VideoTable.class, 0);
        Rowc.store("FOLLOW", "clip");
        Rowc.waitFor(() -> contains(locations, "FOLLOW"));
        // Selecting the location loads its one clip into the table; the delete through the
        // MediaStore must then empty the table with no action in the window.
        SwingUtilities.invokeAndWait(() -> locations.setSelectedItem("FOLLOW"));
        Rowc.waitFor(() -> table.getRowCount() == 1);

        Rowc.mediaStore().deleteVideos("FOLLOW", new String[] { "clip" });
        Rowc.waitFor(() -> table.getRowCount() == 0);
    }

    @Test
    public void openFilePlaysALocalClip() throws Exception {
        ControllerVideoPanel panel = Rowc.find(window, ControllerVideoPanel.class, 0);
        // A file: URL plays the test clip locally; a component appearing in the panel shows the
        // player opened.
        panel.play("file:" + Rowc.clip.getAbsolutePath());
        try {
            Rowc.waitFor(() -> panel.getComponentCount() > 0);
        } finally {
            panel.stop();
        }
    }

    @Test
    public void recordingTimeOutsideOneToThirtyShowsTheRangeError() throws Exception {
        JTextField seconds = Rowc.find(window, JTextField.class, 0);
        // 0 lies below the allowed range of 1 to 30.
        SwingUtilities.invokeAndWait(() -> seconds.setText("0"));
        assertEquals("Please enter a time value between 1 and 30.", errorOf(button("Start")));
    }

    @Test
    public void viewAndDeleteWithoutSelectionShowTheirErrors() throws Exception {
        // With no row selected, both View and Delete take their no-selection path.
        SwingUtilities.invokeAndWait(() -> Rowc.find(window, VideoTable.class, 0).clearSelection());
        assertEquals("Please select a row from the video archive table to view.", errorOf(button("View")));
        assertEquals("Please select a row from the video archive table to delete.", errorOf(button("Delete")));
    }

    @Test
    public void watchingALocationWithoutCamManagerShowsItsError() throws Exception {
        Registration registration = RegistrationHelper.narrow(Rowc.naming.resolve_str("Registration"));
        JComboBox locations = Rowc.find(window, JComboBox.class, 0);
        JCheckBox watch = Rowc.find(window, JCheckBox.class, 0);
        // NOCAM is registered but no CamManager_NOCAM is bound, so ticking Watch fails and the box
        // must untick itself.
        registration.addWebCam("NOCAM");
        try {
            Rowc.waitFor(() -> contains(locations, "NOCAM"));
            SwingUtilities.invokeAndWait(() -> locations.setSelectedItem("NOCAM"));
            assertTrue(errorOf(watch).startsWith("Error retrieving media from the selected location."));
            Rowc.waitFor(() -> !watch.isSelected());
        } finally {
            registration.removeWebCam("NOCAM");
        }
    }

    @Test
    public void startOnABusyProcessorShowsItsErrorAndLeavesNothingToStop() throws Exception {
        CamManager lab = CamManagerHelper.narrow(Rowc.naming.resolve_str("CamManager_LAB"));
        ProcessorTest.VideoCallback callback = new ProcessorTest.VideoCallback();
        SwingUtilities.invokeAndWait(() -> {
            Rowc.find(window, JComboBox.class, 0).setSelectedItem("LAB");
            Rowc.find(window, JTextField.class, 0).setText("4");
        });
        // A 30-second recording started directly keeps LAB busy, so the window's 4-second Start
        // must be refused and its recording flag fall back to false.
        assertTrue(lab.startRec(30, callback._this(Rowc.orb)));
        try {
            assertEquals("Unable to start recording... Cam Processor is busy.", errorOf(button("Start")));
            Rowc.waitFor(() -> !VideoViewer.recording);
        } finally {
            lab.stopRec();
            // Stops the recording and takes its clip, waiting up to 30 seconds, so the processor
            // is free for later tests.
            callback.recordings.poll(30, TimeUnit.SECONDS);
        }
    }

    @Test
    public void untickingWatchBeforeTheStreamArrivesStopsTheTransmission() throws Exception {
        JCheckBox watch = Rowc.find(window, JCheckBox.class, 0);
        // Reads the private transmittingVideo flag of the in-process CamManager by reflection.
        Field transmitting = CamManagerImpl.class.getDeclaredField("transmittingVideo");
        transmitting.setAccessible(true);
        try {
            // Ticking and unticking in one event-thread task unticks before any stream URL can
            // arrive; the transmission flag must still go back to false.
            SwingUtilities.invokeAndWait(() -> {
                Rowc.find(window, JComboBox.class, 0).setSelectedItem("LAB");
                watch.setSelected(true);
                watch.setSelected(false);
            });
            Rowc.waitFor(() -> !transmitting.getBoolean(CamProcessor.camManager));
        } finally {
            CamProcessor.camManager.stopTransmission();
        }
    }
}
