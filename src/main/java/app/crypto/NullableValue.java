/*
 * Holds one value on top of zzfuf. book returns the value's toString(), or an empty string when
 * the value is null. story clears the value. novel and path simply defer to zzfuf.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfuf;

public final class NullableValue extends zzfuf {
    public Object value;

    @Override
    public final String book() {
        Object value = this.value;
        return value == null ? "" : value.toString();
    }

    @Override
    public final boolean novel(Object value) {
        return super.novel(value);
    }

    @Override
    public final boolean path(Throwable th) {
        return super.path(th);
    }

    public NullableValue(Object value) {
        this.value = value;
    }

    @Override
    public final void story() {
        this.value = null;
    }
}
