/*
 * Immutable record pairing a MethodInvocation with its method id, a millisecond timestamp and a
 * count. Every field is final and set only by the constructor.
 */
package app.apiclient;

import com.google.android.gms.common.internal.MethodInvocation;

public final class InvocationRecord {

	public final MethodInvocation invocation;
	public final int methodId;
	public final long timeMillis;
	public final int count;

	public InvocationRecord(MethodInvocation invocation, int methodId, long timeMillis, int count) {
		this.invocation = invocation;
		this.methodId = methodId;
		this.timeMillis = timeMillis;
		this.count = count;
	}
}
