/*
 * AppSetIdClient built on GoogleApi. A static block creates the client key, the client builder and
 * the Api named "AppSet.API", which the constructor passes to the superclass. getAppSetIdInfo
 * checks the installed services version through GoogleApiAvailabilityLight first. If the check
 * fails, it returns a failed Task; otherwise it hands zzm to the inherited call machinery as a
 * TaskApiCall.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;

import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import appsetid.AppSetClientBuilder;

public final class zzp extends GoogleApi<Api.ApiOptions.NoOptions> implements AppSetIdClient {
    public static final Api<Api.ApiOptions.NoOptions> for__3;
    public static final Api.AbstractClientBuilder<zzd, Api.ApiOptions.NoOptions> if__3;
    public static final Api.ClientKey<zzd> do__3;
    public final GoogleApiAvailabilityLight shll;
    public final Context shin;

    static {
        // Key and builder are created first because the Api constructor takes both.
        Api.ClientKey<zzd> clientKey = new Api.ClientKey<>();
        do__3 = clientKey;
        AppSetClientBuilder clientBuilder = new AppSetClientBuilder();
        if__3 = clientBuilder;
        for__3 = new Api<>("AppSet.API", clientBuilder, clientKey);
    }

    public zzp(Context context, GoogleApiAvailabilityLight googleApiAvailabilityLight) {
        super(context, for__3, Api.ApiOptions.shll, GoogleApi.Settings.read);
        this.shin = context;
        this.shll = googleApiAvailabilityLight;
    }

    @Override // com.google.android.gms.appset.AppSetIdClient
    public final Task<AppSetIdInfo> getAppSetIdInfo() {
        // Any nonzero result from shin against minimum 212800000 fails the Task with a Status of
        // code 17, and no remote call is made.
        if (this.shll.shin(this.shin, 212800000) != 0) {
            return Tasks.forException(new ApiException(new Status(17)));
        }
        // The builder sets zze.zza through story, the zzm body through read, false through book
        // and 27601 through novel; IReader builds the TaskApiCall, and the inherited for__3 runs
        // it and returns its Task.
        return for__3(TaskApiCall.IReader().story(com.google.android.gms.appset.zze.zza).read(new zzm(this))
                .book(false).novel(27601).IReader());
    }
}
