/*
 * A pair of final fields holding a ConnectionResult and an int error code. The constructor rejects
 * a null result through Preconditions.checkNotNull before storing anything.
 */
package app.apiclient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

public final class ConnectionErrorInfo {
    public final ConnectionResult connectionResult;
    public final int errorCode;

    public ConnectionErrorInfo(ConnectionResult connectionResult, int errorCode) {
        Preconditions.checkNotNull(connectionResult);
        this.connectionResult = connectionResult;
        this.errorCode = errorCode;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }
}
