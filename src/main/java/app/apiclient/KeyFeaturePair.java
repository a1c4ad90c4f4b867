/*
 * A value key that combines an ApiKey and a Feature. Equality, hash code and string form are all
 * based on both fields, so instances behave consistently as keys in hash-based collections.
 */
package app.apiclient;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.zabr;
import com.google.android.gms.common.internal.Objects;

public final class KeyFeaturePair {
    public final ApiKey<?> key;
    public final Feature feature;

    @Override
    public final boolean equals(@Nullable Object o) {
        // Null or any other type is unequal. Objects.equal treats two null fields as equal, so two
        // pairs whose fields are both null are equal.
        if (o != null) {
            if (o instanceof KeyFeaturePair) {
                KeyFeaturePair other = (KeyFeaturePair) o;
                if (Objects.equal(this.key, other.key) && Objects.equal(this.feature, other.feature)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This matches equals because it hashes the same two fields.
        return Objects.hashCode(this.key, this.feature);
    }

    @Override
    public final String toString() {
        return Objects.toStringHelper(this).add("key", this.key).add("feature", this.feature).toString();
    }

    public static ApiKey getKey(KeyFeaturePair pair) {
        return pair.key;
    }

    public static Feature getFeature(KeyFeaturePair pair) {
        return pair.feature;
    }

    public KeyFeaturePair(ApiKey apiKey, Feature feature, zabr zabr) {
        this.key = apiKey;
        this.feature = feature;
    }
}
