/*
 * Bridges query-info results to a QueryInfoGenerationCallback: success wraps the returned data in
 * a QueryInfo, and failure passes the message straight to onFailure.
 */
package app.crypto;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzem;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.google.android.gms.internal.ads.zzbsm;
import com.google.android.gms.internal.ads.zzbyg;

public final class QueryInfoCallbackAdapter extends zzbyg {
    public final QueryInfoGenerationCallback callback;

    public QueryInfoCallbackAdapter(zzbsm owner, QueryInfoGenerationCallback queryInfoGenerationCallback) {
        this.callback = queryInfoGenerationCallback;
    }

    @Override
    public final void k(String str, String str2, Bundle bundle) {
        // Argument order changes here: k's second string becomes zzem's third argument, and the
        // bundle goes second.
        this.callback.onSuccess(new QueryInfo(new zzem(str, bundle, str2)));
    }

    @Override
    public final void zzb(String str) {
        this.callback.onFailure(str);
    }
}
