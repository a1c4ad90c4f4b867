/*
 * SharedPreferences change listener that sends each change to every zzbyb entry held in a
 * ListenerRegistry, along with its own prefKey and the key that changed.
 */
package app.crypto;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzbyb;

import java.util.List;

public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	public final ListenerRegistry listenerRegistry;
	public final String prefKey;

	public PrefChangeListener(ListenerRegistry listenerRegistry, String prefKey) {
		this.listenerRegistry = listenerRegistry;
		this.prefKey = prefKey;
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences sharedPreferencesObject, String keyName) {
		// Locks the registry during iteration, so code synchronizing on the same registry cannot
		// change the list while it is being walked.
		synchronized (this.listenerRegistry) {
			for (zzbyb listenerData : (List<zzbyb>) ListenerRegistry.getListeners(this.listenerRegistry)) {
				String valueToStore = this.prefKey;
				// Each entry's IReader callback receives the entry's reading field, the
				// preferences, this listener's fixed prefKey and then the changed key name.
				listenerData.IReader.reading(listenerData.reading, sharedPreferencesObject, valueToStore, keyName);
			}
		}
	}

}
