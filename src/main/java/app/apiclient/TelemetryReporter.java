/*
 * Times one API method call and reports it to GoogleApiManager when the resulting Task completes.
 * create consults the manager's path flag, the root telemetry configuration and the client's
 * per-connection configuration. From these it decides whether to build a reporter at all and
 * whether to capture start times; a zero start time later marks the call as untimed. onComplete
 * re-checks the same settings, derives status and connection codes from the task outcome, and
 * sends a MethodInvocation with period and batch sizes to manager.default__3.
 * findTelemetryConfiguration is the per-method filter both paths share.
 */
package app.apiclient;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TelemetryReporter<T> implements OnCompleteListener<T> {

	public final GoogleApiManager manager;
	public final ApiKey<?> apiKey;
	public final int methodId;
	public final long startTimeMillis;
	public final long startElapsedRealtime;

	// Returns null when nothing is to be reported.
	@Nullable
	public static <T> TelemetryReporter<T> create(GoogleApiManager manager, int methodId, ApiKey<?> apiKey) {
		// When manager.path() is false no reporter is created, so callers must handle null.
		if (!manager.path()) {
			return null;
		}

		// Stays true when there is no root configuration, so timing is captured by default.
		boolean willReport = true;

		RootTelemetryConfiguration config = RootTelemetryConfigManager.reading().IReader();
		if (config != null) {
			// R false rejects outright through the else below; otherwise S decides whether timing
			// is captured.
			willReport = config.R();
			if (willReport) {
				willReport = config.S();
				zabq clientState = manager.ff(apiKey);
				if (clientState != null) {
					// A client state holding something other than a BaseGmsClient gets no
					// reporter. A missing client state keeps the root decision.
					if (!(clientState.break__3() instanceof BaseGmsClient)) {
						return null;
					}
					BaseGmsClient<?> client = (BaseGmsClient<?>) clientState.break__3();
					// The per-connection config applies only once the client has connection info
					// and is not connecting. It must then pass the filter, and its d0 replaces
					// willReport.
					if (client.hasConnectionInfo() && !client.isConnecting()) {
						ConnectionTelemetryConfiguration connectionConfig =
								findTelemetryConfiguration(clientState, client, methodId);
						if (connectionConfig == null) {
							return null;
						}
						clientState.melrario();
						willReport = connectionConfig.d0();
					}
				}
			} else {
				return null;
			}
		}

		// When willReport is false, both start values are 0, which onComplete reads as no time
		// data.
		return new TelemetryReporter<>(
				manager,
				methodId,
				apiKey,
				willReport ? System.currentTimeMillis() : 0,
				willReport ? SystemClock.elapsedRealtime() : 0,
				null,
				null);
	}

	@Nullable
	public static ConnectionTelemetryConfiguration findTelemetryConfiguration(
			zabq<?> clientState,
			BaseGmsClient<?> client,
			int methodId) {

		// Null means do not report; a config must exist and have S set to go further.
		ConnectionTelemetryConfiguration connectionConfig = client.getTelemetryConfiguration();
		if (connectionConfig == null || !connectionConfig.S()) {
			return null;
		}

		// P, when present, is an inclusion list and takes priority, so R is then never consulted.
		// Example: P = {5, 7} with methodId 6 returns null.
		int[] methodIds = connectionConfig.P();
		// First see if it is in a whitelist
		if (methodIds != null) {
			if (!ArrayUtils.read(methodIds, methodId)) {
				return null; /* not listed */
			}
		} else {
			// See if it is in a blacklist. If so, we should not report it.
			int[] excludedIds = connectionConfig.R();
			if (excludedIds != null && ArrayUtils.read(excludedIds, methodId)) {
				return null;
			}
		}

		// Rejects once clientState.else__3() reaches L. With L = 10, a value of 10 returns null
		// while 9 passes.
		if (clientState.else__3() >= connectionConfig.L()) {
			return null;
		}

		return connectionConfig;
	}

	@WorkerThread
	@Override
	public final void onComplete(@NonNull final Task<T> task) {
		if (!manager.path()) {
			return;
		}
		// Settings are read again at completion, so changes since create apply here.
		RootTelemetryConfiguration config = RootTelemetryConfigManager.reading().IReader();
		if (config != null && !config.R()) {
			return;
		}
		boolean willReport = true;
		int period = 0;
		// Defaults used when there is no root config: period 0, normal size 5000, huge size 100.
		int hugeReportSize = 100;
		int normalReportSize = 5000;

		zabq<?> clientState = manager.ff(apiKey);
		// Unlike create, a missing client state drops the report entirely.
		if (clientState == null) {
			return;
		}
		if (!(clientState.break__3() instanceof BaseGmsClient)) {
			return;
		}
		BaseGmsClient<?> client = (BaseGmsClient<?>) clientState.break__3();

		// Is time data available?
		if (startTimeMillis <= 0) {
			willReport = false;
		}

		int gCoreVersion = client.getGCoreServiceId();
		if (config != null) {
			willReport &= config.S();
			normalReportSize = config.L();
			hugeReportSize = config.P();
			period = config.getVersion();

			// When the connection config applies, its d0 and a positive start time decide
			// reporting and its L replaces the huge size. If the filter rejects it, nothing is
			// reported.
			if (client.hasConnectionInfo() && !client.isConnecting()) {
				ConnectionTelemetryConfiguration connectionConfig = findTelemetryConfiguration(clientState, client, methodId);
				if (connectionConfig == null) {
					return;
				}
				// Equivalent to connectionConfig.d0() && startTimeMillis > 0.
				willReport = !(!connectionConfig.d0() || startTimeMillis <= 0);
				hugeReportSize = connectionConfig.L();
			}
		}

		int statusCode, connectionResultCode;
		// Outcome mapping: success gives 0 and 0, and cancel gives 100 and -1. An ApiException
		// gives its status code R plus the ConnectionResult's L, or -1 when that result is null.
		// Any other failure gives 101 and -1.
		if (task.isSuccessful()) {
			statusCode = 0;
			connectionResultCode = 0;
		} else if (task.isCanceled()) {
			statusCode = 100;
			connectionResultCode = -1;
		} else {
			Exception exception = task.getException();
			if (exception instanceof ApiException) {
				Status status = ((ApiException) exception).getStatus();
				statusCode = status.R();
				ConnectionResult connectionResult = status.L();
				if (connectionResult == null) {
					connectionResultCode = -1;
				} else {
					connectionResultCode = connectionResult.L();
				}
			} else {
				statusCode = 101;
				connectionResultCode = -1;
			}
		}

		final long startTimeMillis, endTimeMillis;
		final int connectionDuration;
		if (willReport) {
			startTimeMillis = this.startTimeMillis;
			endTimeMillis = System.currentTimeMillis();
			// Duration uses the monotonic elapsedRealtime clock, while the wall clock supplies the
			// start and end stamps. The difference is cast to int milliseconds.
			connectionDuration = (int) (SystemClock.elapsedRealtime() - startElapsedRealtime);
		} else {
			// Untimed calls report both stamps as 0 and the duration as -1.
			startTimeMillis = endTimeMillis = 0;
			connectionDuration = -1;
		}

		manager.default__3(
				new MethodInvocation(
						methodId, statusCode, connectionResultCode,
						startTimeMillis, endTimeMillis,
						null, null, gCoreVersion, connectionDuration),
				period,
				normalReportSize,
				hugeReportSize);
	}

	/**
	 * Start values of 0 mark an untimed call, as create produces when timing is off.
	 */
	@VisibleForTesting
	public TelemetryReporter(final GoogleApiManager manager, final int methodId,
	                  final ApiKey<?> apiKey,
	                  final long startTimeMillis,  final long startElapsedRealtime,
	                  @Nullable final String methodKey,
	                  @Nullable final String moduleId) {
		this.manager = manager;
		this.methodId = methodId;
		this.apiKey = apiKey;
		this.startTimeMillis = startTimeMillis;
		this.startElapsedRealtime = startElapsedRealtime;
	}
}
