package app.camera.gif;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * Writes an animated GIF89a, one frame every 250 ms, looping. The caller sets width and height,
 * then for each frame setFrame and analyzeFrame; start writes the header and the frame analysed so
 * far, and each later frame is written by writeGraphicControl, writeImageDescriptor, writePalette
 * and writePixels. A frame of at most 256 colours keeps them exactly; one with more is reduced to
 * 3-3-2 bits of red, green and blue. Each frame has its own 256-entry colour table.
 */
public class GifEncoder {
    public int width;
    public int height;
    private int delay = 25; // hundredths of a second
    private OutputStream out;
    private int[] pixels;
    private final int[] palette = new int[256];
    private byte[] indexed;

    public void setFrame(Bitmap frame) {
        int w = frame.getWidth(), h = frame.getHeight();
        if (w != width || h != height) {
            frame = Bitmap.createScaledBitmap(frame, width, height, true);
        }
        pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Builds this frame's colour table and the index of each pixel in it. */
    public void analyzeFrame() {
        HashMap<Integer, Integer> colours = new HashMap<>();
        indexed = new byte[pixels.length];
        for (int i = 0; i < pixels.length && colours.size() <= 256; i++) {
            int rgb = pixels[i] & 0xffffff;
            if (!colours.containsKey(rgb) && colours.size() < 256) {
                palette[colours.size()] = rgb;
            }
            if (!colours.containsKey(rgb)) {
                colours.put(rgb, colours.size());
            }
        }
        if (colours.size() <= 256) {
            for (int i = 0; i < pixels.length; i++) {
                indexed[i] = (byte) (int) colours.get(pixels[i] & 0xffffff);
            }
            return;
        }
        for (int i = 0; i < 256; i++) {
            palette[i] = ((i >> 5) * 255 / 7) << 16 | (((i >> 2) & 7) * 255 / 7) << 8 | (i & 3) * 255 / 3;
        }
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            indexed[i] = (byte) (((p >> 21) & 7) << 5 | ((p >> 13) & 7) << 2 | (p >> 6) & 3);
        }
    }

    /** Opens the file, writes the header and the frame analysed before. */
    public boolean start(String path) throws IOException {
        out = new BufferedOutputStream(new FileOutputStream(path));
        writeString("GIF89a");
        writeShort(width);
        writeShort(height);
        out.write(0); // no global colour table
        out.write(0);
        out.write(0);
        out.write(new byte[]{0x21, (byte) 0xff, 11});
        writeString("NETSCAPE2.0");
        out.write(new byte[]{3, 1, 0, 0, 0}); // loop for ever
        writeGraphicControl();
        writeImageDescriptor();
        writePalette();
        writePixels();
        return true;
    }

    public void writeGraphicControl() throws IOException {
        out.write(new byte[]{0x21, (byte) 0xf9, 4, 0});
        writeShort(delay);
        out.write(0);
        out.write(0);
    }

    /** Image at 0,0 of the full size, with a local table of 256 colours. */
    public void writeImageDescriptor() throws IOException {
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        out.write(0x87);
    }

    public void writePalette() throws IOException {
        for (int rgb : palette) {
            out.write(rgb >> 16 & 0xff);
            out.write(rgb >> 8 & 0xff);
            out.write(rgb & 0xff);
        }
    }

    /** LZW-compresses the indices (8-bit colour codes, codes up to 12 bits) in sub-blocks. */
    public void writePixels() throws IOException {
        out.write(8);
        BlockWriter bits = new BlockWriter();
        int clear = 256, end = 257, next = 258, size = 9;
        HashMap<Integer, Integer> table = new HashMap<>();
        bits.write(clear, size);
        int prefix = indexed[0] & 0xff;
        for (int i = 1; i < indexed.length; i++) {
            int c = indexed[i] & 0xff;
            Integer code = table.get(prefix << 8 | c);
            if (code != null) {
                prefix = code;
                continue;
            }
            bits.write(prefix, size);
            if (next < 4096) {
                table.put(prefix << 8 | c, next++);
                if (next > (1 << size) && size < 12) {
                    size++;
                }
            } else {
                bits.write(clear, size);
                table.clear();
                next = 258;
                size = 9;
            }
            prefix = c;
        }
        bits.write(prefix, size);
        bits.write(end, size);
        bits.flush();
        out.write(0);
    }

    public boolean finish() throws IOException {
        out.write(0x3b);
        out.close();
        return true;
    }

    private void writeShort(int v) throws IOException {
        out.write(v & 0xff);
        out.write(v >> 8 & 0xff);
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            out.write(s.charAt(i));
        }
    }

    /** Packs codes least-significant bit first into sub-blocks of up to 255 bytes. */
    private class BlockWriter {
        private final byte[] block = new byte[255];
        private int count, acc, nbits;

        void write(int code, int size) throws IOException {
            acc |= code << nbits;
            nbits += size;
            while (nbits >= 8) {
                put(acc & 0xff);
                acc >>>= 8;
                nbits -= 8;
            }
        }

        void put(int b) throws IOException {
            block[count++] = (byte) b;
            if (count == 255) {
                out.write(255);
                out.write(block, 0, 255);
                count = 0;
            }
        }

        void flush() throws IOException {
            if (nbits > 0) {
                put(acc & 0xff);
                acc = 0;
                nbits = 0;
            }
            if (count > 0) {
                out.write(count);
                out.write(block, 0, count);
                count = 0;
            }
        }
    }
}
