// Stand-in for Google Play services' API client (com.google.android.gms.common.api.GoogleApiClient).
// Play services are a device service and are not rebuilt; the app only passes the type along.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
