/*
 * Interface that gives holders of a component an Android Context, a Clock and three
 * measurement-internal objects.
 */
package app.measurement;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzab;
import com.google.android.gms.measurement.internal.zzeu;
import com.google.android.gms.measurement.internal.zzgb;

public interface AppComponent {
    Context getContext();

    Clock getClock();

    zzab getAppStore();

    zzeu getLogger();

    zzgb getSettings();
}
