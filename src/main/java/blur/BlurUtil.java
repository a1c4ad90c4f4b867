package blur;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap: scales it by scale, then runs a box blur of the given radius over each row and
 * each column, three passes, which comes close to a Gaussian blur.
 */
public class BlurUtil {

    public static Bitmap blur(Bitmap source, float scale, int radius) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, true)
                .copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[Math.max(width, height)];
        for (int pass = 0; pass < 3; pass++) {
            for (int y = 0; y < height; y++) {
                boxBlur(pixels, y * width, 1, width, radius, buffer);
            }
            for (int x = 0; x < width; x++) {
                boxBlur(pixels, x, width, height, radius, buffer);
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Averages each of count pixels, step apart from start, with its neighbours within radius. */
    private static void boxBlur(int[] pixels, int start, int step, int count, int radius, int[] out) {
        for (int i = 0; i < count; i++) {
            int a = 0, r = 0, g = 0, b = 0, n = 0;
            for (int k = Math.max(0, i - radius); k <= Math.min(count - 1, i + radius); k++) {
                int p = pixels[start + k * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
                n++;
            }
            out[i] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
        }
        for (int i = 0; i < count; i++) {
            pixels[start + i * step] = out[i];
        }
    }
}
