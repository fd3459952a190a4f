// Part of the stand-in for the app's servers (not the app's code): draws the QR code images it serves.
package com.veldatia.standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Part of the stand-in for the app's servers: draws the images it serves as PNG files, a QR code
 * of a text (byte mode, error correction level L, versions 1 to 10, mask 0) for the QR endpoints,
 * and a plain one-colour picture for catalogue images.
 */
final class QrImage {

    private static final int[] TOTAL_CODEWORDS = {0, 26, 44, 70, 100, 134, 172, 196, 242, 292, 346};
    private static final int[] ECC_PER_BLOCK = {0, 7, 10, 15, 20, 26, 18, 20, 24, 30, 18};
    private static final int[] BLOCKS = {0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 4};
    private static final int SCALE = 6;
    private static final int QUIET = 4;

    private QrImage() {
    }

    /** A PNG of the QR code of {@code text}. */
    static byte[] qrPng(String text) {
        boolean[][] modules = encode(text.getBytes(StandardCharsets.UTF_8));
        int size = (modules.length + 2 * QUIET) * SCALE;
        int[] rgb = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int mx = x / SCALE - QUIET;
                int my = y / SCALE - QUIET;
                boolean dark = mx >= 0 && my >= 0 && mx < modules.length && my < modules.length
                        && modules[my][mx];
                rgb[y * size + x] = dark ? 0x000000 : 0xffffff;
            }
        }
        return png(size, size, rgb);
    }

    /** A PNG of one colour. */
    static byte[] solidPng(int width, int height, int color) {
        int[] rgb = new int[width * height];
        java.util.Arrays.fill(rgb, color);
        return png(width, height, rgb);
    }

    // ---------------------------------------------------------------- QR code

    static boolean[][] encode(byte[] data) {
        int version = 1;
        while (version <= 10 && capacity(version) < data.length) {
            version++;
        }
        if (version > 10) {
            throw new IllegalArgumentException("text too long for a QR code: " + data.length + " bytes");
        }
        int dataCodewords = TOTAL_CODEWORDS[version] - BLOCKS[version] * ECC_PER_BLOCK[version];
        // mode 0100 (byte), count, data, terminator, pad bytes
        BitBuffer bits = new BitBuffer();
        bits.append(4, 4);
        bits.append(data.length, version < 10 ? 8 : 16);
        for (byte b : data) {
            bits.append(b & 0xff, 8);
        }
        bits.append(0, Math.min(4, dataCodewords * 8 - bits.length));
        bits.append(0, (8 - bits.length % 8) % 8);
        for (int pad = 0xEC; bits.length < dataCodewords * 8; pad ^= 0xEC ^ 0x11) {
            bits.append(pad, 8);
        }
        byte[] codewords = interleave(version, bits.toBytes());

        int size = version * 4 + 17;
        boolean[][] modules = new boolean[size][size];
        boolean[][] function = new boolean[size][size];
        for (int i = 0; i < size; i++) {
            set(modules, function, 6, i, i % 2 == 0);
            set(modules, function, i, 6, i % 2 == 0);
        }
        finder(modules, function, 3, 3);
        finder(modules, function, size - 4, 3);
        finder(modules, function, 3, size - 4);
        int[] align = alignmentPositions(version, size);
        for (int i = 0; i < align.length; i++) {
            for (int j = 0; j < align.length; j++) {
                boolean corner = i == 0 && j == 0 || i == 0 && j == align.length - 1
                        || i == align.length - 1 && j == 0;
                if (!corner) {
                    for (int dy = -2; dy <= 2; dy++) {
                        for (int dx = -2; dx <= 2; dx++) {
                            set(modules, function, align[i] + dx, align[j] + dy,
                                    Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                        }
                    }
                }
            }
        }
        formatBits(modules, function, size);
        if (version >= 7) {
            int rem = version;
            for (int i = 0; i < 12; i++) {
                rem = (rem << 1) ^ ((rem >>> 11) * 0x1F25);
            }
            int versionBits = version << 12 | rem;
            for (int i = 0; i < 18; i++) {
                boolean bit = (versionBits >>> i & 1) != 0;
                int a = size - 11 + i % 3;
                int b = i / 3;
                set(modules, function, a, b, bit);
                set(modules, function, b, a, bit);
            }
        }
        // data in the zigzag order, with mask 0 ((x + y) % 2 == 0 inverts)
        int i = 0;
        for (int right = size - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < size; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    boolean upward = ((right + 1) & 2) == 0;
                    int y = upward ? size - 1 - vert : vert;
                    if (!function[y][x]) {
                        boolean bit = i < codewords.length * 8
                                && (codewords[i >>> 3] >>> (7 - (i & 7)) & 1) != 0;
                        modules[y][x] = bit ^ ((x + y) % 2 == 0);
                        i++;
                    }
                }
            }
        }
        return modules;
    }

    private static int capacity(int version) {
        int dataCodewords = TOTAL_CODEWORDS[version] - BLOCKS[version] * ECC_PER_BLOCK[version];
        return (dataCodewords * 8 - 4 - (version < 10 ? 8 : 16)) / 8;
    }

    private static void set(boolean[][] modules, boolean[][] function, int x, int y, boolean dark) {
        if (x >= 0 && y >= 0 && x < modules.length && y < modules.length) {
            modules[y][x] = dark;
            function[y][x] = true;
        }
    }

    private static void finder(boolean[][] modules, boolean[][] function, int cx, int cy) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int dist = Math.max(Math.abs(dx), Math.abs(dy));
                set(modules, function, cx + dx, cy + dy, dist != 2 && dist != 4);
            }
        }
    }

    private static int[] alignmentPositions(int version, int size) {
        if (version == 1) {
            return new int[0];
        }
        int count = version / 7 + 2;
        int step = (version * 4 + count * 2 + 1) / (count * 2 - 2) * 2;
        int[] result = new int[count];
        result[0] = 6;
        for (int i = count - 1, pos = size - 7; i >= 1; i--, pos -= step) {
            result[i] = pos;
        }
        return result;
    }

    /** Format information for level L (bits 01) and mask 0, both copies, and the dark module. */
    private static void formatBits(boolean[][] modules, boolean[][] function, int size) {
        int data = 1 << 3;
        int rem = data;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int bits = (data << 10 | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            set(modules, function, 8, i, bit(bits, i));
        }
        set(modules, function, 8, 7, bit(bits, 6));
        set(modules, function, 8, 8, bit(bits, 7));
        set(modules, function, 7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) {
            set(modules, function, 14 - i, 8, bit(bits, i));
        }
        for (int i = 0; i < 8; i++) {
            set(modules, function, size - 1 - i, 8, bit(bits, i));
        }
        for (int i = 8; i < 15; i++) {
            set(modules, function, 8, size - 15 + i, bit(bits, i));
        }
        set(modules, function, 8, size - 8, true);
    }

    private static boolean bit(int bits, int i) {
        return (bits >>> i & 1) != 0;
    }

    /** Splits the data into blocks, adds Reed-Solomon codewords to each, and interleaves them. */
    private static byte[] interleave(int version, byte[] data) {
        int blocks = BLOCKS[version];
        int ecc = ECC_PER_BLOCK[version];
        int raw = TOTAL_CODEWORDS[version];
        int shortBlocks = blocks - raw % blocks;
        int shortLength = raw / blocks;
        byte[] divisor = divisor(ecc);
        byte[][] all = new byte[blocks][];
        for (int i = 0, k = 0; i < blocks; i++) {
            int length = shortLength - ecc + (i < shortBlocks ? 0 : 1);
            byte[] block = new byte[shortLength + 1];
            System.arraycopy(data, k, block, 0, length);
            byte[] rem = remainder(data, k, length, divisor);
            k += length;
            System.arraycopy(rem, 0, block, shortLength + 1 - ecc, ecc);
            all[i] = block;
        }
        byte[] result = new byte[raw];
        int n = 0;
        for (int i = 0; i < shortLength + 1; i++) {
            for (int j = 0; j < blocks; j++) {
                if (i != shortLength - ecc || j >= shortBlocks) {
                    result[n++] = all[j][i];
                }
            }
        }
        return result;
    }

    private static byte[] divisor(int degree) {
        byte[] result = new byte[degree];
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                result[j] = (byte) multiply(result[j] & 0xff, root);
                if (j + 1 < degree) {
                    result[j] ^= result[j + 1];
                }
            }
            root = multiply(root, 0x02);
        }
        return result;
    }

    private static byte[] remainder(byte[] data, int from, int length, byte[] divisor) {
        byte[] result = new byte[divisor.length];
        for (int n = from; n < from + length; n++) {
            int factor = (data[n] ^ result[0]) & 0xff;
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = 0;
            for (int i = 0; i < result.length; i++) {
                result[i] ^= multiply(divisor[i] & 0xff, factor);
            }
        }
        return result;
    }

    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }

    private static class BitBuffer {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private int current;
        int length;

        void append(int value, int count) {
            for (int i = count - 1; i >= 0; i--) {
                current = current << 1 | (value >>> i & 1);
                length++;
                if (length % 8 == 0) {
                    bytes.write(current);
                    current = 0;
                }
            }
        }

        byte[] toBytes() {
            return bytes.toByteArray();
        }
    }

    // ---------------------------------------------------------------- PNG

    private static byte[] png(int width, int height, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < height; y++) {
                    deflate.write(0);
                    for (int x = 0; x < width; x++) {
                        int c = rgb[y * width + x];
                        deflate.write(c >> 16 & 0xff);
                        deflate.write(c >> 8 & 0xff);
                        deflate.write(c & 0xff);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        d.write(typeBytes);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
