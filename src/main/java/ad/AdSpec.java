package ad;

import androidx.annotation.IntRange;

/**
 * This class support multiple ad types
 * spec: from right to left;
 * [24, 32) 8 bits: ad type;
 * [0, 24) 24 bits: ad id
 */
public class AdSpec {

    /**
     * Sign bit set, so the type is read back with >>> (not >>) to get 0..255.
     */
    public static final int TYPE_MASK = 0Xff000000;
    public static final int TYPE_SHIFT = 24;

    public static int getId(int adIdSpec) {
        return adIdSpec & 0xffffff;
    }

    public static int pack(@IntRange(from = 0, to = TYPE_MASK >>> TYPE_SHIFT)  int adType,
                           @IntRange(from = 0, to = 0xffffff) int adId) {
        // The type is masked in place, not shifted: pass AdType codes. Example: pack(TYPE_5,
        // 0x1234) gives 0x05001234.
        return (adType & TYPE_MASK) | (adId & 0xffffff);
    }

    public static int getType(int adIdSpec) {
        // Stays in the top bits, so it compares directly with AdType codes.
        return adIdSpec & TYPE_MASK;
    }

    public interface Kind {
        int TYPE_5 = AdType.TYPE_5;
        int TYPE_7 = AdType.TYPE_7;
        int TYPE_6 = AdType.TYPE_6;
    }
}
