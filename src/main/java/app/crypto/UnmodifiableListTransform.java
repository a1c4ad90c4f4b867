/*
 * Turns a list of Element objects into a read-only list of their values, keeping positions and
 * mapping null elements to null.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzfrm;
import com.google.android.gms.internal.ads.zzfsf;

import java.util.Collections;
import java.util.List;

public final class UnmodifiableListTransform extends TransformingListBase {

    public UnmodifiableListTransform(zzfrm inputs, boolean requireAll) {
        super(inputs, requireAll);
        // init is called only after the superclass constructor has returned.
        init();
    }

    @Override
    public final Object transform(List list) {
        List result = zzfsf.IReader(list.size());
        for (Element element : (List<Element>) list) {
            result.add(element != null ? element.value : null);
        }
        // The returned wrapper rejects any change made through it.
        return Collections.unmodifiableList(result);
    }
}
