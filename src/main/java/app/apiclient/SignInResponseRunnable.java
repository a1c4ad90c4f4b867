/*
 * Stores a zact and a zak reply so that the zact.O2 call with both can be deferred until the
 * runnable is executed.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.signin.internal.zak;

public final class SignInResponseRunnable implements Runnable {
    public final zact target;
    public final zak response;

    public SignInResponseRunnable(zact target, zak response) {
        this.target = target;
        this.response = response;
    }

    @Override
    public final void run() {
        zact.O2(this.target, this.response);
    }
}
