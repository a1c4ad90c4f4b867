/*
 * Locked state action that, when performLockedAction runs, passes the stored zak response to
 * zaaw.import__3 for the owner. The zabf state goes to the superclass.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.signin.internal.zak;

public final class ImportSignInTask extends LockedStateAction {

	public final zaaw owner;
	public final zak response;

	public ImportSignInTask(SignInResponseCallback realClient, zabf state, zaaw owner, zak clientState) {
		super(state);
		this.owner = owner;
		response = clientState;
	}

	@Override
	public final void performLockedAction() {
		zaaw.import__3(owner, response);
	}
}
