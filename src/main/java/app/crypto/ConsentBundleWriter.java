/*
 * Writes three consent values captured at construction into the Bundle passed to IReader, under
 * the keys consent_string, fc_consent and iab_consent_info.
 */
package app.crypto;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzenb;
import com.google.android.gms.internal.ads.zzeqp;

public final class ConsentBundleWriter implements zzeqp {
    public final String consentString;
    public final Bundle iabConsentInfo;
    public final String fcConsent;

    @Override // com.google.android.gms.internal.ads.zzeqp
    public final void IReader(Object obj) {
        // The argument must be a Bundle, else the cast throws ClassCastException; a null value is
        // stored as a null entry, replacing any earlier value under that key.
        Bundle bundle = (Bundle) obj;
        bundle.putString("consent_string", this.consentString);
        bundle.putString("fc_consent", this.fcConsent);
        bundle.putBundle("iab_consent_info", this.iabConsentInfo);
    }

    /**
     * The access marker is not stored.
     */
    public ConsentBundleWriter(String consentString, String fcConsent, Bundle iabConsentInfo, zzenb accessMarker) {
        this.consentString = consentString;
        this.fcConsent = fcConsent;
        this.iabConsentInfo = iabConsentInfo;
    }
}
