/*
 * Pairs a Class with a zzgmu identifier as a value key. Two keys are equal exactly when both parts
 * are equal, and the hash is built from the same two parts, so keys can be used in hash maps.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgep;
import com.google.android.gms.internal.ads.zzgmu;

import java.util.Arrays;

public final class ClassIdKey {

    public final Class type;

    public final zzgmu identifier;

    @Override
    public final boolean equals(Object object) {
        // A null or foreign argument fails the instanceof test and compares unequal.
        if (!(object instanceof ClassIdKey)) {
            return false;
        }
        ClassIdKey key = (ClassIdKey) object;
        return key.type.equals(this.type) && key.identifier.equals(this.identifier);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.type, this.identifier});
    }

    @Override
    public final String toString() {
        return this.type.getSimpleName() + ", object identifier: " + String.valueOf(this.identifier);
    }

    public ClassIdKey(Class type, zzgmu identifier, zzgep marker) {
        this.type = type;
        this.identifier = identifier;
    }
}
