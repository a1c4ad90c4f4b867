/*
 * When the garbage collector finalizes this object, it calls BasePendingResult.catch__3 on the
 * value that this__3 returns for the wrapped result, then runs the inherited finalizer.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zar;

public final class ResultFinalizer {
    public final BasePendingResult result;

    public ResultFinalizer(BasePendingResult result, zar zar) {
        this.result = result;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.catch__3(BasePendingResult.this__3(result));
        super.finalize();
    }
}
