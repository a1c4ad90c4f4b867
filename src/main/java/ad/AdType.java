package ad;

/**
 * Ad type codes, already shifted into the top 8 bits of an ad spec.
 */
public class AdType {

    /**
     * All codes stay below 0x80, so packed specs never set the sign bit and remain non-negative.
     */
    public static final int TYPE_1 = 0x01 << 24;
    public static final int TYPE_2 = 0x02 << 24;
    public static final int TYPE_3 = 0x03 << 24;
    public static final int TYPE_4 = 0x04 << 24;
    public static final int TYPE_5 = 0x05 << 24;
    public static final int TYPE_6 = 0x06 << 24;
    public static final int TYPE_7 = 0x07 << 24;
    public static final int TYPE_11 = 0xB << 24;
    public static final int TYPE_12 = 0xC << 24;
}
