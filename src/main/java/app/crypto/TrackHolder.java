/*
 * Value holder with three final fields, a zztn group set, a zztm result and a
 * TrackDescriptorHolder, set once by the constructor in groups, result, descriptors order.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zztm;
import com.google.android.gms.internal.ads.zztn;

public final class TrackHolder {
    public final TrackDescriptorHolder descriptors;
    public final zztm result;
    public final zztn groups;

    public TrackHolder(zztn groups,
                       zztm result,
                       TrackDescriptorHolder descriptorHolder) {
        this.groups = groups;
        this.result = result;
        this.descriptors = descriptorHolder;
    }
}
