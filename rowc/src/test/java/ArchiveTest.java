/*
 * Checks the Media Server's video archive through the tests' own client ORB, against a server that
 * Rowc starts once in this JVM after emptying the video folder and deleting the database files.
 * Each test uploads and stores clips under a location of its own. It then checks what the store
 * lists, which files exist under video/, which callbacks arrive and whether RTP packets are sent.
 * Callback objects queue what the server announces so a test can wait for it with a timeout, and
 * listeners are removed in finally so no later test is called through them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import rowc.CamManagerHelper;
import rowc.MediaArchiveCallbackPOA;
import rowc.MediaStore;
import rowc.MediaStorePackage.ClipsHolder;
import rowc.MediaStorePackage.LocationsUnavailable;
import rowc.VideoClip;

public class ArchiveTest {

    static MediaStore store;

    @BeforeClass
    public static void start() throws Exception {
        Rowc.startServer();
        store = Rowc.mediaStore();
    }

    /**
     * The server calls these methods on ORB threads, so each location goes into a blocking queue;
     * poll with a timeout returns null when nothing came, which fails the assertEquals instead of
     * hanging.
     */
    static class ArchiveCallback extends MediaArchiveCallbackPOA {
        final BlockingQueue<String> added = new LinkedBlockingQueue<String>();
        final BlockingQueue<String> removed = new LinkedBlockingQueue<String>();

        public void addVideo(String location) {
            added.add(location);
        }

        public void removeVideo(String location) {
            removed.add(location);
        }
    }

    /**
     * getAllVideoDetails hands back the clips through the holder's value field, not as its result.
     */
    private static VideoClip[] details(String location) {
        ClipsHolder clips = new ClipsHolder();
        store.getAllVideoDetails(location, clips);
        return clips.value;
    }

    @Test
    public void storedRecordingIsListedAndAnnounced() throws Exception {
        ArchiveCallback callback = new ArchiveCallback();
        Rowc.listen("archive-test", callback._this(Rowc.orb));
        try {
            // The listener is added before the clip is stored, so the announcement for ARCH
            // reaches the queue even though Rowc.store itself waits until the archive lists the
            // clip.
            VideoClip clip = Rowc.store("ARCH", "first");

            assertEquals("ARCH", callback.added.poll(20, TimeUnit.SECONDS));
            assertTrue(Arrays.asList(store.getArchiveLocations()).contains("ARCH"));
            VideoClip[] clips = details("ARCH");
            assertEquals(1, clips.length);
            assertEquals("first", clips[0].name);
            assertEquals(clip.size, clips[0].size);
            assertEquals(clip.timeStamp, clips[0].timeStamp);
            // The upload arrives as video/ARCH.mov; once stored, the clip must be at
            // video/ARCH_first.mov and the upload name gone.
            assertTrue(new File("video/ARCH_first.mov").isFile());
            assertFalse(new File("video/ARCH.mov").exists());
        } finally {
            store.removeMediaArchiveListener("archive-test");
        }
    }

    @Test
    public void videoTableFillsItsRowsFromTheArchive() throws Exception {
        VideoClip clip = Rowc.store("TABLE", "row");
        VideoTable table = new VideoTable();
        table.populateVideoTable("TABLE", store);

        assertEquals(1, table.getRowCount());
        assertEquals("row", table.getVideoName(0));
        // Column 0 shows the timestamp in java.sql.Timestamp text form, column 1 the length (2, as
        // Rowc.store sets it) and column 2 the size in bytes.
        assertEquals(new java.sql.Timestamp(clip.timeStamp).toString(), table.getValueAt(0, 0));
        assertEquals(clip.length, table.getValueAt(0, 1));
        assertEquals(clip.size, table.getValueAt(0, 2));
    }

    @Test
    public void deleteRemovesRowAndFileAndTellsListeners() throws Exception {
        Rowc.store("DEL", "gone");
        ArchiveCallback callback = new ArchiveCallback();
        Rowc.listen("delete-test", callback._this(Rowc.orb));
        try {
            assertTrue(store.deleteVideos("DEL", new String[] { "gone" }));

            assertEquals("DEL", callback.removed.poll(20, TimeUnit.SECONDS));
            assertEquals(0, details("DEL").length);
            assertFalse(new File("video/DEL_gone.mov").exists());
        } finally {
            store.removeMediaArchiveListener("delete-test");
        }
    }

    @Test
    public void deleteOfAnUnknownClipFails() throws Exception {
        Rowc.store("KEEP", "kept");

        // An unknown name makes deleteVideos return false, and the clip already stored for KEEP
        // stays listed.
        assertFalse(store.deleteVideos("KEEP", new String[] { "unknown" }));
        assertEquals(1, details("KEEP").length);
    }

    @Test
    public void namesLeadingOutsideTheVideoFolderStoreDeleteAndStreamNothing() throws Exception {
        // With video/ESC_ a folder, video/ESC_/../../NAME.mov is NAME.mov beside video/.
        new File("video/ESC_").mkdirs();
        new File("escaped.mov").delete();
        Rowc.upload("ESC");
        store.storeVideo(new VideoClip("ESC", "/../../escaped", 1, 1, 1L));
        // A refused store leaves nothing to poll for, so the server gets a fixed second before the
        // checks that the upload stayed put and no row was added.
        Thread.sleep(1000);
        assertTrue(new File("video/ESC.mov").isFile());
        assertFalse(new File("escaped.mov").exists());
        assertEquals(0, details("ESC").length);

        File outside = new File("outside.mov");
        outside.createNewFile();
        // The row goes straight through the server's JDBC connection, bypassing storeVideo, so
        // that delete and view both meet the escaping name.
        try (java.sql.PreparedStatement insert = Server.connection.prepareStatement(
                "INSERT INTO media (location, name, size, length, timestamp) VALUES (?, ?, 0, 0, 0)")) {
            insert.setString(1, "ESC");
            insert.setString(2, "/../../outside");
            insert.execute();
        }
        // Deletion must be refused, and outside.mov, beside video/, must survive.
        assertFalse(store.deleteVideos("ESC", new String[] { "/../../outside" }));
        assertTrue(outside.exists());

        assertEquals("", store.getVideoStream("ESC", "/../../outside", "localhost"));
    }

    @Test
    public void viewSendsTheClipOverRtpToThePortInItsUrl() throws Exception {
        Rowc.store("VIEW", "shown");

        String url = store.getVideoStream("VIEW", "shown", "localhost");

        Matcher m = Pattern.compile("rtp://localhost:(\\d+)/video").matcher(url);
        assertTrue(url, m.matches());
        int port = Integer.parseInt(m.group(1));
        // RTP sends data on an even port and leaves the next odd one for RTCP, so 5050 would pass
        // and 5051 would fail.
        assertEquals(0, port % 2);
        // receivesPacket binds this UDP port and waits up to 20 seconds for one packet whose top
        // two bits are 10, RTP version 2; any packets sent before it binds are lost.
        assertTrue(Rowc.receivesPacket(port));
    }

    @Test
    public void twoViewsAtOnceEachEndWithTheirOwnClip() throws Exception {
        // A six-second clip recorded at the Cam Processor, stored as a Cam Controller stores it
        Rowc.startProcessor();
        ProcessorTest.VideoCallback callback = new ProcessorTest.VideoCallback();
        CamManagerHelper.narrow(Rowc.naming.resolve_str("CamManager_LAB")).startRec(6, callback._this(Rowc.orb));
        VideoClip clip = callback.recordings.poll(60, TimeUnit.SECONDS);
        store.storeVideo(clip);
        Rowc.waitFor(() -> new File("video/LAB_" + clip.name + ".mov").length() == clip.size);

        // The second view starts three seconds into the first, so with the six-second clip the
        // first should end near second 6 and the second near second 9.
        Thread first = transmitter(() -> store.getVideoStream("LAB", clip.name, "localhost"));
        Thread.sleep(3000);
        Thread second = transmitter(() -> store.getVideoStream("LAB", clip.name, "localhost"));

        // The first transmitter gets up to 30 seconds; a second later the other must still be
        // running, so it is not cut short when the first clip ends.
        first.join(30000);
        second.join(1000);
        assertTrue(second.isAlive());
    }

    /**
     * The transmitter thread that the given view request starts on the Media Server.
     */
    private static Thread transmitter(Runnable view) throws Exception {
        // The Media Server runs in this JVM, so its transmitters show up among these threads; the
        // poll below waits up to 30 seconds for a TransmitterThread absent from this snapshot.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        view.run();
        return Rowc.waitFor(() -> {
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (t instanceof MediaStoreImpl.TransmitterThread && !before.contains(t))
                    return t;
            return null;
        });
    }

    @Test
    public void archiveLocationsAndDeleteFailWithoutDatabase() throws Exception {
        Connection connection = Server.connection;
        // With the connection cleared, deleteVideos must return false and getArchiveLocations must
        // throw LocationsUnavailable; reaching fail() means it returned instead.
        Server.connection = null;
        try {
            assertFalse(store.deleteVideos("NODB", new String[] { "clip" }));
            store.getArchiveLocations();
            fail();
        } catch (LocationsUnavailable expected) {
        } finally {
            // Every later test in this JVM uses this same connection.
            Server.connection = connection;
        }
    }
}
