// Stand-in for a Google Play Billing marker annotation (com.android.billingclient.api.zzd), named as
// its callers name it. The billing service is not rebuilt.
package com.android.billingclient.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface zzd {
}
