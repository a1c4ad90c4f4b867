/*
 * Listens to a GoogleApiClient connection and forwards its events to the zaaw it was built with.
 * On connect it checks that two values from the manager are non-null and passes a new
 * SignInResponseCallback to the object returned by zaaw.ff. On failure it takes the manager's lock
 * and lets zaaw.switch__3 choose between two paths. Suspension is ignored.
 */
package app.apiclient;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaas;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.Preconditions;

public final class ApiConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final zaaw manager;

    public ApiConnectionCallbacks(zaaw manager, zaas zaas) {
        this.manager = manager;
    }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {
        Preconditions.checkNotNull(zaaw.const__3(this.manager));
        Preconditions.checkNotNull(zaaw.ff(this.manager)).read(new SignInResponseCallback(this.manager));
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The lock is held across the decision and either outcome, so other lock holders see them
        // as one step; finally releases it even if a call throws.
        zaaw.throw__3(this.manager).lock();
        try {
            // When this returns true, while__3 and then public__3 run, in that order; otherwise
            // the result goes to native__3.
            if (zaaw.switch__3(this.manager, connectionResult)) {
                zaaw.while__3(this.manager);
                zaaw.public__3(this.manager);
            } else {
                zaaw.native__3(this.manager, connectionResult);
            }
        } finally {
            zaaw.throw__3(this.manager).unlock();
        }
    }
}
