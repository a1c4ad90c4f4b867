/*
 * Combines two zabi clients into one: calls for APIs that require sign-in go to the auth client d
 * and the rest go to the anonymous client c, with map e choosing between them by client key.
 * path() and hello() drive both clients, while shin connects only the auth client on behalf of
 * sign-in listeners. Each client's outcome is stored in i or j through the static setters, and
 * native__3 combines the two into one success or failure reported to zabe path and to the
 * listeners. Mode m, both results and the listener set are guarded by the shared lock l, which the
 * public checks take for themselves.
 */
package com.google.android.gms.common.api.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import apiclient.AuthConnectionCallbacks;
import app.apiclient.ConnectionCallbacks2;
import app.apiclient.LockedConnectionTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.base.zaq;
import com.google.android.gms.signin.SignInOptions;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import javax.annotation.concurrent.GuardedBy;

public final class IReader implements zaca {
    // Connection hint collected from the connected clients
    @Nullable
    public Bundle h;
    public final Context book;
    // Connection result reported for the client without sign-in
    public ConnectionResult i = null;
    public final Looper b;
    // Client for the APIs that do not require sign-in
    public final zabi c;
    // Client for the APIs that require sign-in
    public final zabi d;
    // Which of the two clients serves each API key
    public final Map<Api.AnyClientKey<?>, zabi> e;
    public final Lock l;
    public final zabe path;
    // Connection mode: 0 none, 1 sign-in only, 2 full connect
    @GuardedBy("mLock")
    public int m = 0;
    /**
     * Listeners waiting on sign-in, held in a weak-keyed set so listeners no longer referenced
     * elsewhere drop out; reading() notifies and empties it.
     */
    public final Set<SignInConnectionListener> f = Collections.newSetFromMap(new WeakHashMap());
    @Nullable
    public final Api.Client g;
    // Connection result reported for the sign-in client
    public ConnectionResult j = null;
    /**
     * Cleared when a full connect starts; otherwise it is read and set only through melrario and
     * throw__3.
     */
    public boolean k = false;

    /**
     * Builds both sub-clients over the same lock and looper; only the auth client gets the client
     * settings and the sign-in client builder. The key map is filled with anonymous keys first and
     * auth keys second, so a key present in both maps would end up on the auth client.
     */
    public IReader(Context context, zabe apiClient, Lock lock, Looper looper, GoogleApiAvailabilityLight googleApiAvailabilityLight, Map<Api.AnyClientKey<?>, Api.Client> authClients, Map<Api.AnyClientKey<?>, Api.Client> anonClients, ClientSettings clientSettings, Api.AbstractClientBuilder<? extends com.google.android.gms.signin.zae, SignInOptions> abstractClientBuilder, @Nullable Api.Client signInClient, ArrayList<zat> authCallbacks, ArrayList<zat> anonCallbacks, Map<Api<?>, Boolean> authApis, Map<Api<?>, Boolean> anonApis) {
        this.book = context;
        this.path = apiClient;
        this.l = lock;
        this.b = looper;
        this.g = signInClient;
        this.c = new zabi(context, this.path, lock, looper, googleApiAvailabilityLight, anonClients, null, anonApis, null, anonCallbacks, new ConnectionCallbacks2(this, null));
        this.d = new zabi(context, this.path, lock, looper, googleApiAvailabilityLight, authClients, clientSettings, authApis, abstractClientBuilder, authCallbacks, new AuthConnectionCallbacks(this, null));
        ArrayMap clientsByKey = new ArrayMap();
        for (Api.AnyClientKey<?> key : anonClients.keySet()) {
            clientsByKey.put(key, this.c);
        }
        for (Api.AnyClientKey<?> key : authClients.keySet()) {
            clientsByKey.put(key, this.d);
        }
        this.e = Collections.unmodifiableMap(clientsByKey);
    }

    /**
     * Factory that splits one client map by requiresSignIn, then splits the optional-API map and
     * the callbacks to match. If several clients provide sign-in, the last one met in iteration
     * becomes the sign-in client. Having no client that requires sign-in is rejected through
     * Preconditions.break__3, and an API with no client throws IllegalStateException.
     */
    public static IReader catch__3(Context context, zabe apiClient, Lock lock, Looper looper, GoogleApiAvailabilityLight googleApiAvailabilityLight, Map<Api.AnyClientKey<?>, Api.Client> clients, ClientSettings clientSettings, Map<Api<?>, Boolean> isOptionalMap, Api.AbstractClientBuilder<? extends com.google.android.gms.signin.zae, SignInOptions> abstractClientBuilder, ArrayList<zat> callbacks) {
        Api.Client signInClient = null;
        ArrayMap authClients = new ArrayMap();
        ArrayMap anonClients = new ArrayMap();
        for (Map.Entry<Api.AnyClientKey<?>, Api.Client> entry : clients.entrySet()) {
            Api.Client value = entry.getValue();
            if (true == value.providesSignIn()) {
                signInClient = value;
            }
            if (value.requiresSignIn()) {
                authClients.put(entry.getKey(), value);
            } else {
                anonClients.put(entry.getKey(), value);
            }
        }
        Preconditions.break__3(!authClients.isEmpty(), "CompositeGoogleApiClient should not be used without any APIs that require sign-in.");
        ArrayMap authApis = new ArrayMap();
        ArrayMap anonApis = new ArrayMap();
        for (Api<?> api : isOptionalMap.keySet()) {
            Api.AnyClientKey<?> key = api.reading();
            if (authClients.containsKey(key)) {
                authApis.put(api, isOptionalMap.get(api));
            } else if (anonClients.containsKey(key)) {
                anonApis.put(api, isOptionalMap.get(api));
            } else {
                throw new IllegalStateException("Each API in the isOptionalMap must have a corresponding client in the clients map.");
            }
        }
        ArrayList<zat> authCallbacks = new ArrayList<>();
        ArrayList<zat> anonCallbacks = new ArrayList<>();
        int size = callbacks.size();
        int i = 0;
        while (i < size) {
            zat callback = callbacks.get(i);
            i++;
            // Callbacks are matched by their book field against the APIs of the split maps, so
            // each callback follows its API to one sub-client; an unmatched callback throws.
            if (authApis.containsKey(callback.book)) {
                authCallbacks.add(callback);
            } else if (anonApis.containsKey(callback.book)) {
                anonCallbacks.add(callback);
            } else {
                throw new IllegalStateException("Each ClientCallbacks must have a corresponding API in the isOptionalMap");
            }
        }
        return new IReader(context, apiClient, lock, looper, googleApiAvailabilityLight, authClients, anonClients, clientSettings, abstractClientBuilder, signInClient, authCallbacks, anonCallbacks, authApis, anonApis);
    }

    @Override
    @Nullable
    @GuardedBy("mLock")
    public final ConnectionResult do__3(@NonNull Api<?> api) {
        // For an API on the auth client while sign-in is required, returns code 4 carrying the
        // sign-in intent instead of asking the auth client.
        if (Objects.reading(this.e.get(api.reading()), this.d)) {
            if (read()) {
                return new ConnectionResult(4, public__3());
            }
            return this.d.do__3(api);
        }
        return this.c.do__3(api);
    }

    @Override
    @GuardedBy("mLock")
    public final ConnectionResult for__3(long timeout, @NonNull TimeUnit unit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean goto__3() {
        this.l.lock();
        try {
            // Counts as connected once the anon client is connected and the auth client is either
            // connected, waiting for sign-in, or running a sign-in-only attempt (mode 1). Example:
            // c connected, d not, j with code 4 gives true.
            return (this.c.goto__3() && (this.d.goto__3() || read() || this.m == 1)) ? true : false;
        } finally {
            this.l.unlock();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final void hello() {
        // Results and mode are cleared before both clients disconnect, and pending sign-in
        // listeners are then notified and dropped.
        this.j = null;
        this.i = null;
        this.m = 0;
        this.c.hello();
        this.d.hello();
        reading();
    }

    @Override
    public final boolean if__3() {
        this.l.lock();
        try {
            // True only while a full connect started by path() has not yet been resolved by
            // native__3 or IReader(ConnectionResult), both of which reset the mode to 0.
            return this.m == 2;
        } finally {
            this.l.unlock();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final void mynovel() {
        this.c.mynovel();
        this.d.mynovel();
    }

    @Override
    @GuardedBy("mLock")
    public final ConnectionResult novel() {
        throw new UnsupportedOperationException();
    }

    @Override
    @GuardedBy("mLock")
    public final void path() {
        // Mode, k and both results are reset before either client connects, so outcomes from an
        // earlier attempt cannot mix with this one.
        this.m = 2;
        this.k = false;
        this.j = null;
        this.i = null;
        this.c.path();
        this.d.path();
    }

    @Override
    public final boolean shin(SignInConnectionListener signInConnectionListener) {
        this.l.lock();
        try {
            // Refuses when the composite is neither connecting nor connected, or when the auth
            // client is already connected. During a full connect mode stays 2 and the listener
            // rides along; otherwise mode 1 marks a sign-in-only attempt. j is cleared so the
            // fresh auth result drives native__3.
            if ((!if__3() && !goto__3()) || this.d.goto__3()) {
                return false;
            }
            this.f.add(signInConnectionListener);
            if (this.m == 0) {
                this.m = 1;
            }
            this.j = null;
            this.d.path();
            return true;
        } finally {
            this.l.unlock();
        }
    }

    @Override
    @GuardedBy("mLock")
    public final <A extends Api.AnyClient, R extends Result, T extends BaseImplementation.ApiMethodImpl<R, A>> T else__3(@NonNull T impl) {
        // Anonymous APIs go straight to c; auth APIs go to d unless sign-in is required, in which
        // case the call is completed at once with status 4 carrying the sign-in intent.
        if (!book(impl)) {
            this.c.else__3(impl);
            return impl;
        }
        if (!read()) {
            this.d.else__3(impl);
            return impl;
        }
        impl.reading(new Status(4, (String) null, public__3()));
        return impl;
    }

    @Nullable
    public final PendingIntent public__3() {
        if (this.g == null) {
            return null;
        }
        // The request code is the identity hash of the owning zabe; returns null when no client
        // provides sign-in.
        return com.google.android.gms.internal.base.zal.IReader(this.book, System.identityHashCode(this.path), this.g.getSignInIntent(), com.google.android.gms.internal.base.zal.IReader | 134217728);
    }

    @GuardedBy("mLock")
    public final boolean read() {
        // Sign-in is required when j exists and its L() value is 4, the code that sorry() stores.
        return this.j != null && this.j.L() == 4;
    }

    @GuardedBy("mLock")
    public final void reading() {
        Iterator<SignInConnectionListener> it = this.f.iterator();
        while (it.hasNext()) {
            it.next().IReader();
        }
        this.f.clear();
    }

    @GuardedBy("mLock")
    public final void IReader(ConnectionResult connectionResult) {
        // Failure dispatch: mode 1 only releases the sign-in listeners, while mode 2 also reports
        // the result to path; mode 0 is logged as a broken invariant. The mode returns to 0 in
        // every case.
        switch (this.m) {
            case 1:
                reading();
                break;
            case 2:
                this.path.read(connectionResult);
                reading();
                break;
            default:
                Log.wtf("CompositeGAC", "Attempted to call failure callbacks in CONNECTION_MODE_NONE. Callbacks should be disabled via GmsClientSupervisor", new Exception());
                break;
        }
        this.m = 0;
    }

    public static boolean story(@Nullable ConnectionResult connectionResult) {
        // A null result counts as not successful.
        return connectionResult != null && connectionResult.d0();
    }

    public final boolean book(BaseImplementation.ApiMethodImpl<? extends Result, ? extends Api.AnyClient> apiMethodImpl) {
        // The impl's client key is checked through Preconditions.do__3 with the not-configured
        // message; true means the call belongs to the auth client.
        zabi client = this.e.get(apiMethodImpl.super__3());
        Preconditions.do__3(client, "GoogleApiClient is not configured to use the API required for this call.");
        return client.equals(this.d);
    }

    @Override
    public final void shll(String str, @Nullable FileDescriptor fileDescriptor, PrintWriter printWriter, @Nullable String[] strArr) {
        // Prints the auth client, then the anon client, each under its label with the prefix
        // extended by two spaces.
        printWriter.append(str).append("authClient").println(":");
        this.d.shll(String.valueOf(str).concat("  "), fileDescriptor, printWriter, strArr);
        printWriter.append(str).append("anonClient").println(":");
        this.c.shll(String.valueOf(str).concat("  "), fileDescriptor, printWriter, strArr);
    }

    public static void import__3(IReader reader, Bundle bundle) {
        // The first hint bundle is kept as the object itself; later non-null bundles are merged
        // into it with putAll, so a later key overwrites an earlier one. If the first bundle is
        // null, h stays null.
        if (reader.h == null) {
            reader.h = bundle;
        } else if (bundle != null) {
            reader.h.putAll(bundle);
        }
    }

    @Override
    @GuardedBy("mLock")
    public final <A extends Api.AnyClient, T extends BaseImplementation.ApiMethodImpl<? extends Result, A>> T this__3(@NonNull T impl) {
        // Same routing as else__3, but returns whatever the chosen sub-client's this__3 returns.
        if (!book(impl)) {
            return this.c.this__3(impl);
        }
        if (!read()) {
            return this.d.this__3(impl);
        }
        impl.reading(new Status(4, (String) null, public__3()));
        return impl;
    }

    @Override
    public final void sorry() {
        this.l.lock();
        try {
            // Marks sign-in as required by disconnecting the auth client and storing code 4 in j.
            // During a full connect, completion is handed to a LockedConnectionTask posted on the
            // looper's handler; otherwise the listeners are released right away.
            boolean wasConnecting = if__3();
            this.d.hello();
            this.j = new ConnectionResult(4);
            if (wasConnecting) {
                new zaq(this.b).post(new LockedConnectionTask(this));
            } else {
                reading();
            }
        } finally {
            this.l.unlock();
        }
    }

    public static void native__3(IReader reader) {
        // When the anon client succeeded but auth neither succeeded nor waits for sign-in, a null
        // j means auth is still pending and nothing happens. A failed j releases the listeners in
        // mode 1, or in mode 2 fails the whole connect with j and disconnects the anon client.
        if (story(reader.i)) {
            if (!story(reader.j) && !reader.read()) {
                if (reader.j != null) {
                    if (reader.m == 1) {
                        reader.reading();
                    } else {
                        reader.IReader(reader.j);
                        reader.c.hello();
                    }
                }
            } else {
                // Auth succeeded or waits for sign-in: mode 2 reports success with the merged hint
                // h, and mode 1 only releases the listeners.
                switch (reader.m) {
                    case 1:
                        reader.reading();
                        break;
                    case 2:
                        Preconditions.shll(reader.path).IReader(reader.h);
                        reader.reading();
                        break;
                    default:
                        Log.wtf("CompositeGAC", "Attempted to call success callbacks in CONNECTION_MODE_NONE. Callbacks should be disabled via GmsClientSupervisor", new AssertionError());
                        break;
                }
                reader.m = 0;
            }
        } else if (reader.i != null && story(reader.j)) {
            reader.d.hello();
            reader.IReader(Preconditions.shll(reader.i));
        } else if (reader.i != null && reader.j != null) {
            ConnectionResult connectionResult = reader.i;
            if (reader.d.l < reader.c.l) {
                connectionResult = reader.j;
            }
            reader.IReader(connectionResult);
        }
    }

    public static void while__3(IReader reader, int i, boolean z) {
        // Forwards both arguments to path.reading and drops both stored results, so the next
        // outcomes start fresh.
        reader.path.reading(i, z);
        reader.j = null;
        reader.i = null;
    }

    /**
     * The static accessors below expose the lock, k, both clients and both results to code outside
     * this class.
     */
    public static Lock final__3(IReader reader) {
        return reader.l;
    }

    public static boolean melrario(IReader reader) {
        return reader.k;
    }

    public static void throw__3(IReader reader, boolean k) {
        reader.k = k;
    }

    public static zabi const__3(IReader reader) {
        return reader.d;
    }

    public static zabi class__3(IReader reader) {
        return reader.c;
    }

    public static void ff(IReader reader, ConnectionResult connectionResult) {
        reader.i = connectionResult;
    }

    public static void super__3(IReader reader, ConnectionResult connectionResult) {
        reader.j = connectionResult;
    }

    public static ConnectionResult break__3(IReader reader) {
        return reader.j;
    }

}
