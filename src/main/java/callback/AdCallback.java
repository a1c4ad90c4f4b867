package callback;

import androidx.annotation.Nullable;

/**
 * Told the result of an ad request or show: resultType, the ad placement or type, and an extra tag.
 */
public interface AdCallback {
    void onAdResult(int resultType, @Nullable String adPlacement, @Nullable String extParam);
}
