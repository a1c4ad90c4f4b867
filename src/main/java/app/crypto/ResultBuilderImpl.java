/*
 * A fluent builder: reading sets first and IReader sets second, and each returns this so calls can
 * be chained. read builds a ResultBuilder from first, second and null, passing null for any field
 * that was never set.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfmr;
import com.google.android.gms.internal.ads.zzfms;

public final class ResultBuilderImpl extends zzfmr {

    public String first;
    public String second;

    @Override
    public final zzfms read() {
        return new ResultBuilder(this.first, this.second, null);
    }

    /**
     * Note the pairing: IReader fills second and reading fills first.
     */
    @Override
    public final zzfmr IReader(String value) {
        this.second = value;
        return this;
    }

    @Override
    public final zzfmr reading(String value) {
        this.first = value;
        return this;
    }
}
