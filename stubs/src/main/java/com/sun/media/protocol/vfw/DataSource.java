/*
 * A daemon thread draws a new JPEG frame about every 100 ms and pushes it through the transfer
 * handler. read hands each frame out once, then marks the buffer for discard until the next frame
 * is drawn.
 */
package com.sun.media.protocol.vfw;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.imageio.ImageIO;
import javax.media.Buffer;
import javax.media.Format;
import javax.media.Time;
import javax.media.format.VideoFormat;
import javax.media.protocol.BufferTransferHandler;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.PushBufferDataSource;
import javax.media.protocol.PushBufferStream;

/**
 * Stand-in for a webcam, the capture device JMF opens for vfw://0, since there is no camera here.
 * It is a push buffer source of live JPEG frames it draws itself, a bar moving across and the
 * time, at a steady 10 frames a second.
 */
public class DataSource extends PushBufferDataSource {

    /**
     * Size, rate and JPEG encoding are fixed here, and getControls offers nothing to change them.
     */
    private static final int WIDTH = 320;
    private static final int HEIGHT = 240;
    private static final float FRAME_RATE = 10f;

    private final FrameStream stream = new FrameStream();

    public String getContentType() {
        return ContentDescriptor.RAW;
    }

    public void connect() {
    }

    public void disconnect() {
        stop();
    }

    public void start() {
        stream.start();
    }

    public void stop() {
        stream.stop();
    }

    public Object getControl(String type) {
        return null;
    }

    public Object[] getControls() {
        return new Object[0];
    }

    public Time getDuration() {
        return DURATION_UNBOUNDED;
    }

    public PushBufferStream[] getStreams() {
        return new PushBufferStream[] { stream };
    }

    static class FrameStream implements PushBufferStream, Runnable {

        private final VideoFormat format = new VideoFormat(VideoFormat.JPEG,
                new Dimension(WIDTH, HEIGHT), Format.NOT_SPECIFIED, Format.byteArray, FRAME_RATE);
        private BufferTransferHandler handler;
        private Thread thread;
        private byte[] frame;
        private long frameNumber;
        private long startTime;

        synchronized void start() {
            if (thread != null)
                return;
            startTime = System.currentTimeMillis();
            thread = new Thread(this, "vfw://0 frames");
            thread.setDaemon(true);
            thread.start();
        }

        synchronized void stop() {
            thread = null;
        }

        public void run() {
            long period = (long) (1000 / FRAME_RATE);
            for (long n = 1; ; n++) {
                BufferTransferHandler h;
                synchronized (this) {
                    if (thread != Thread.currentThread())
                        return;
                    frame = drawFrame(frameNumber);
                    h = handler;
                }
                if (h != null)
                    h.transferData(this);
                long next = startTime + n * period;
                try {
                    Thread.sleep(Math.max(1, next - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        private static byte[] drawFrame(long n) {
            BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.darkGray);
            g.fillRect(0, 0, WIDTH, HEIGHT);
            g.setColor(Color.orange);
            g.fillRect((int) (n * 8 % WIDTH), 0, 24, HEIGHT);
            g.setColor(Color.white);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 18));
            g.drawString(String.format("%tT  #%d", new Date(), n), 10, HEIGHT - 14);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "jpeg", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        }

        public synchronized void read(Buffer buffer) {
            if (frame == null) {
                buffer.setDiscard(true);
                return;
            }
            buffer.setData(frame);
            buffer.setOffset(0);
            buffer.setLength(frame.length);
            buffer.setFormat(format);
            buffer.setSequenceNumber(frameNumber);
            // The timestamp is milliseconds since start times 1,000,000, that is, nanoseconds; a
            // read about 10 s in carries roughly 10,000,000,000.
            buffer.setTimeStamp((System.currentTimeMillis() - startTime) * 1000000L);
            buffer.setFlags(Buffer.FLAG_KEY_FRAME | Buffer.FLAG_SYSTEM_TIME | Buffer.FLAG_LIVE_DATA);
            frame = null;
            frameNumber++;
        }

        public Format getFormat() {
            return format;
        }

        public synchronized void setTransferHandler(BufferTransferHandler transferHandler) {
            handler = transferHandler;
        }

        public ContentDescriptor getContentDescriptor() {
            return new ContentDescriptor(ContentDescriptor.RAW);
        }

        public long getContentLength() {
            return LENGTH_UNKNOWN;
        }

        public boolean endOfStream() {
            return false;
        }

        public Object getControl(String type) {
            return null;
        }

        public Object[] getControls() {
            return new Object[0];
        }
    }
}
