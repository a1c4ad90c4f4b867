/*
 * Works out a byte budget for an in-memory cache from the device's memory class and screen size. A
 * Builder collects a Context, the ActivityManager fetched from it and three factors with defaults,
 * and build() hands them to the constructor. The constructor turns the memory class into a tiered
 * budget through calculateMaxSize and computes the bytes of memoryCacheScreens full-screen images.
 * It keeps the smaller of the two in maxSize. formatSize later needs the stored context.
 */
package cache;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;
import android.util.DisplayMetrics;

public final class CacheSizeCalculator {


    /**
     * Number of screenfuls the screen-based limit covers; a 1080x1920 screen gives 1080*1920*4 =
     * 8,294,400 bytes per screen, so 33,177,600 bytes at the default of 4.
     */
    public static final int DEFAULT_CACHE_SCREENS = 4;

    public static final float DEFAULT_SIZE_MULTIPLIER = 0.4f;

    public static final float DEFAULT_BITMAP_RATIO = 0.33f;

    /**
     * 1024*1024; calculateMaxSize uses it to turn megabytes into bytes and to set its tier bounds.
     */
    public static final int BYTES_PER_MB = 1048576;

    public static final int BYTES_PER_PIXEL = 4;

    public static final int SCREEN_FACTOR = 2;

    public static final String NAME = "novel";

    /**
     * 缓存的最大大小
     */
    public final int maxSize;

    public int getMaxSize() {
        return maxSize;
    }


    /**
     * 构造 {@link CacheSizeCalculator}里面的变量
     */
    public static final class Builder {

        public Context context;
        /**
         * 控制参数，根据Screen尺寸计算最大size值
         */
        public float memoryCacheScreens;
        public float maxSizeMultiplier;
        public float secondSizeMultiplier;
        public ActivityManager activityManager;

        public Builder(Context context) {
            this.memoryCacheScreens = DEFAULT_CACHE_SCREENS;
            this.maxSizeMultiplier = DEFAULT_SIZE_MULTIPLIER;
            this.secondSizeMultiplier = DEFAULT_BITMAP_RATIO;
            this.context = context;
            // Fetched once here so that build() can pass it to the constructor, where
            // calculateMaxSize reads the memory class from it.
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }

        /**
         * 创建 {@link CacheSizeCalculator}对象.
         *
         * @return CacheSizeCalculator
         */
        public CacheSizeCalculator build() {

            return new CacheSizeCalculator(context, activityManager, memoryCacheScreens, maxSizeMultiplier, secondSizeMultiplier);
        }

        /**
         * 设置 memory caches screens 最终的 ma size 在满足屏幕要求时会更大点
         *
         * @param memoryCacheScreens 尺寸因子，必须大于0
         * @return Builder.
         */
        public Builder memoryCacheScreens(float memoryCacheScreens) {
            // Only negative values are rejected, so 0 is accepted; it makes the screen-based size
            // 0 and therefore maxSize 0.
            if (memoryCacheScreens < 0) {
                throw new IllegalArgumentException("memoryCacheScreens 必须大于0");
            }
            this.memoryCacheScreens = memoryCacheScreens;
            return this;
        }

        /**
         * 设置 maxSizeMultiplier，必须满足 0<=maxSizeMultiplier<=1
         *
         * @param maxSizeMultiplier 尺寸因子，必须是0-1之间
         * @return Builder.
         */
        public Builder maxSizeMultiplier(float maxSizeMultiplier) {
            // Both bounds are inclusive, so 0 and 1 pass.
            if (maxSizeMultiplier < 0 || maxSizeMultiplier > 1) {
                throw new IllegalArgumentException("maxSizeMultiplier 必须在0到1之间");
            }
            this.maxSizeMultiplier = maxSizeMultiplier;
            return this;
        }

        /**
         * 设置 secondSizeMultiplier；校验的是传入的参数值
         */

        public Builder secondSizeMultiplier(float secondSizeMultiplier) {
            // Same inclusive 0..1 range as maxSizeMultiplier.
            if (secondSizeMultiplier < 0 || secondSizeMultiplier > 1) {
                throw new IllegalArgumentException("maxSizeMultiplier 必须在0到1之间");
            }
            this.secondSizeMultiplier = secondSizeMultiplier;
            return this;
        }

    }


    public CacheSizeCalculator(Context context, ActivityManager activityManager, float memoryCacheScreens,
                float maxSizeMultiplier, float secondSizeMultiplier) {

        this.context = context;
        // This is already the tiered byte budget from calculateMaxSize, not the raw megabyte
        // class.
        int memoryClass = calculateMaxSize(activityManager);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 一般情况下显示模式 应该是ARGB_8888 故每一个像素占4个字节（byte），注意get 系统都是按照字节来进行计算基本单元的；
        int screenSize =
                Math.round((displayMetrics.widthPixels * displayMetrics.heightPixels * BYTES_PER_PIXEL)
                        * memoryCacheScreens);
        // 有的时候计算出来最大值 可能大于应用本身所占的大小，取两者中较小的；
        int maxSize = screenSize > memoryClass ? memoryClass : screenSize;

        this.maxSize = maxSize;


    }

    /**
     * 计算最大内存的size;
     */
    public final int calculateMaxSize(ActivityManager activityManager) {
        // getMemoryClass reports megabytes. The tiers that follow map a class below 32 MB to 4 MiB
        // and 32 to 63 MB to 6 MiB; 64 MB or more gets a quarter. For example, class 48 gives
        // 6,291,456 bytes, and class 128 gives 33,554,432.
        int memoryClass = 1048576*activityManager.getMemoryClass();
        memoryClass = Math.min(memoryClass, Integer.MAX_VALUE);
        if (memoryClass < CacheSizeCalculator.BYTES_PER_MB*32) {
            memoryClass = CacheSizeCalculator.BYTES_PER_MB*4;
        } else if (memoryClass < CacheSizeCalculator.BYTES_PER_MB*64) {
            memoryClass = 6 * CacheSizeCalculator.BYTES_PER_MB;
        } else {
            memoryClass = memoryClass / 4;
        }
        return memoryClass;
    }

    /**
     * Context.
     */
    public Context context;


    /**
     * format size 的方式是把bytes转成 Byte,KB,MB...  输出：0.000B,76.632KB..
     */
    public final String formatSize(int sizeBytes) {

        // Depends on the context set in the constructor.
        return Formatter.formatFileSize(context, sizeBytes);
    }
}
