/*
 * Receives the outcome of an authorization: the returned values, an error, or a cancellation.
 */
package oauth;

import android.os.Bundle;

public interface AuthListener
{
	public void onComplete(Bundle values);

	public void onError();

	public void onCancel();
}
