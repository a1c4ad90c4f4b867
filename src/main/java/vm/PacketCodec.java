/*
 * Builds byte packets of an 8-byte little-endian header followed by a payload, optionally
 * scrambling the payload with a seeded keystream. encode stores its fixed seed in bytes 4–7 and
 * scrambles with that same seed, so a reader can recover it with readInt(packet, 4) and pass it to
 * descramble. Instances hold only a header buffer, an encrypted flag and a position that reset
 * rewinds.
 */
package vm;

public class PacketCodec {
    public static final short TYPE_DATA = 0x01;
    public static final short TYPE_ACK = 0x02;
    public static final short TYPE_CONTROL = 0x01;
    public static final short FLAG_ENCRYPTED = 0x01 << 3;
    public static final short FLAG_CHECKSUM = 0x01 << 2;
    /**
     * Sized to match the 8-byte header that encode writes.
     */
    public byte[] header = new byte[8];
    public boolean encrypted = false;
    public int position = 0;

    /**
     * Layout: byte 0 is 1, byte 1 is 8, bytes 2–3 hold 1 if scrambled or 0 if not, bytes 4–7 hold
     * the fixed seed, and the payload follows. A null data array throws NullPointerException.
     */
    public static byte[] encode(byte[] data, boolean encrypt) {
        byte[] d = new byte[8 + data.length];

        // to header
        d[0] = PacketCodec.TYPE_DATA;
        d[1] = PacketCodec.TYPE_DATA << 3;
        PacketCodec.writeShort(d, 2, encrypt ? (short) 1 : (short) 0);
        PacketCodec.writeInt(d, 4, 572146543);

        // to body
        System.arraycopy(data, 0, d, 8, data.length);
        if (encrypt) {
            PacketCodec.scramble(d, 8, data.length, 572146543);
        } else {
            System.arraycopy(data, 0, d, 8, data.length);
        }
        return d;
    }

    /**
     * Little-endian, so bytes {0x34, 0x12} give 0x1234; writeShort and writeInt use the same byte
     * order.
     */
    public static short readShort(byte[] src, int offset) {
        int i = (src[offset + 1] & 0xFF) << 8 | src[offset] & 0xFF;
        return (short) i;
    }

    public static int readInt(byte[] src, int offset) {
        int i = (src[offset + 3] & 0xFF) << 24 | (src[offset + 2] & 0xFF) << 16 | (src[offset + 1] & 0xFF) << 8 | (src[offset] & 0xFF);
        return i;
    }

    public static void writeShort(byte[] buf, int offset, short v) {
        buf[offset++] = (byte) (v & 0xFF);
        buf[offset++] = (byte) ((v >>> 8) & 0xFF); // 将负数的高位置为0
    }

    public static void writeInt(byte[] buf, int offset, int v) {
        buf[offset++] = (byte) (v & 0xFF);
        buf[offset++] = (byte) ((v >>> 8) & 0xFF); // 将负数的高位置为0
        buf[offset++] = (byte) ((v >>> 16) & 0xFF); // 将负数的高位置为0
        buf[offset++] = (byte) ((v >>> 24));
    }

    /**
     * Moves bits 0–1 to 6–7, bits 2–4 to 3–5 and bits 5–7 to 0–2, inverts the result, then XORs it
     * with bits 16–23 of a linear congruential state that wraps on int overflow. Returns the final
     * state so a later call can continue the stream.
     */
    public static int scramble(byte[] d, int beginPos, int len, int seed) {
        int i = beginPos;
        while (i < len + beginPos) {
            byte a = d[i];
            seed = seed * 215065 + 6623931;
            d[i] = (byte) (
                    ~(
                            (byte) (a & 3 & 0xFF) << 6
                                    | (byte) (a & 0x1c & 0xFF) << 1
                                    | (a & 224 & 0xFF) >>> 5
                    )
                            ^ (byte) (seed >>> 16 & 0xFF)
            );
            ++i;
        }
        return seed;
    }

    /**
     * Undoes scramble given the same starting seed. For example, 0x01 scrambles to 0xBF XOR key;
     * XOR with the same key, inversion and the reverse bit moves give back 0x01.
     */
    public static int descramble(byte[] d, int beginPos, int len, int seed) {
        int i = beginPos;
        while (i < len + beginPos) {
            byte a = d[i];
            seed = seed * 215065 + 6623931;
            d[i] = (byte) (
                    (byte) (
                            ~(a ^ (byte) (seed >>> 16 & 0xFF)) & 7 & 0xFF
                    ) << 5
                            | (byte) (
                            ~(a ^ (byte) (seed >>> 16 & 0xFF)) & 56 & 0xFF
                    ) >>> 1
                            | (
                            ~(a ^ (byte) (seed >>> 16 & 0xFF)) & 192 & 0xFF
                    ) >>> 6
            );
            ++i;
        }
        return seed;
    }

    public void reset() {
        this.position = 0;
    }

}
