// Stand-in for the Facebook SDK's deferred app link fetch (the link an ad install brings in),
// which asks Facebook's servers. Here there is no server to ask: every fetch reports no link.
package applink;

import android.content.Context;
import android.net.Uri;

public class DeferredAppLink {

    public interface Callback {
        void onFetched(DeferredAppLink appLink);
    }

    private final Uri targetUri;

    public DeferredAppLink(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetch(Context context, Callback callback) {
        callback.onFetched(null);
    }
}
