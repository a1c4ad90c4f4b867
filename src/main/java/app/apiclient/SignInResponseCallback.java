/*
 * Receives a sign-in reply on a binder thread and forwards it as an ImportSignInTask through
 * zaaw.class__3 for the manager. The manager is held weakly, so once it has been collected the
 * reply is dropped.
 */
package app.apiclient;

import androidx.annotation.BinderThread;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.signin.internal.zac;
import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

public final class SignInResponseCallback extends zac {
    public final WeakReference<zaaw> managerRef;

    public SignInResponseCallback(zaaw manager) {
        this.managerRef = new WeakReference<>(manager);
    }

    @Override
    @BinderThread
    public final void h(zak zak) {
        zaaw manager = this.managerRef.get();
        if (manager == null) {
            return;
        }
        zaaw.class__3(manager).break__3(new ImportSignInTask(this, manager, manager, zak));
    }
}
