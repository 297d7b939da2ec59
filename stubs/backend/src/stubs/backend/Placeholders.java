/*
 * Part of the backend stand-in (see BackendServer): a stand-in for the app's own backend server,
 * which can't be had here. This file makes the placeholder files the stand-in serves: solid-colour
 * PNG images and firmware packages (a DFU zip around a placeholder image) with their SHA-1.
 */
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Placeholders {
    private Placeholders() {
    }

    /** A size x size PNG of one colour, the colour taken from the name so each image differs. */
    static byte[] png(String name, int size) {
        int h = name.hashCode();
        // Keep the colours mid-light so they read as placeholders.
        int r = 90 + ((h >>> 16) & 0x7f), g = 90 + ((h >>> 8) & 0x7f), b = 90 + (h & 0x7f);
        byte[] raw = new byte[size * (1 + 3 * size)];
        int i = 0;
        for (int y = 0; y < size; y++) {
            raw[i++] = 0; // filter type: none
            for (int x = 0; x < size; x++) {
                raw[i++] = (byte) r;
                raw[i++] = (byte) g;
                raw[i++] = (byte) b;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, size);
        writeInt(ihdr, size);
        ihdr.writeBytes(new byte[] {8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter, no interlace
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    /**
     * A firmware package as Nordic's DFU service takes it: a zip of manifest.json naming the
     * application's init packet and image, the init packet (device type and revision, application
     * version: any; softdevice: any; then the image's CRC-16-CCITT) and the image, whose bytes
     * are a placeholder no device can run.
     */
    static byte[] firmware(String fileName) {
        byte[] image = ("placeholder firmware image " + fileName + "\n").getBytes(StandardCharsets.UTF_8);
        int crc = 0xFFFF;
        for (byte b : image) {
            crc = ((crc >>> 8) | (crc << 8)) & 0xFFFF;
            crc ^= b & 0xFF;
            crc ^= (crc & 0xFF) >> 4;
            crc ^= (crc << 12) & 0xFFFF;
            crc ^= ((crc & 0xFF) << 5) & 0xFFFF;
        }
        byte[] init = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
            1, 0, (byte) 0xFE, (byte) 0xFF, (byte) crc, (byte) (crc >>> 8)};
        String manifest = "{\"manifest\": {\"application\": {\"bin_file\": \"application.bin\", \"dat_file\": \"application.dat\"}}}";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Object[] entry : new Object[][] {{"manifest.json", manifest.getBytes(StandardCharsets.UTF_8)}, {"application.dat", init}, {"application.bin", image}}) {
                ZipEntry e = new ZipEntry((String) entry[0]);
                e.setTime(0);
                zip.putNextEntry(e);
                zip.write((byte[]) entry[1]);
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Lower-case hex SHA-1, as the app computes it for downloaded firmware. */
    static String sha1Hex(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.writeBytes(t);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
