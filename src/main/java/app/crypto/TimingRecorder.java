/*
 * Records named string values, including elapsed times measured with the given clock. lap and
 * lapWith toggle per key: the first call stores a start time, and the next removes it and adds the
 * elapsed milliseconds as a value, with a prefix in lapWith. toPairs flattens all the values into
 * StringPairs.
 */
package app.crypto;

import com.google.android.gms.common.util.Clock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TimingRecorder {
    public final Map starts;
    public final Clock clock;
    public final Map values;

    public TimingRecorder(Clock clock) {
        this.clock = clock;
        this.values = new HashMap();
        this.starts = new HashMap();
    }

    public final List toPairs() {
        ArrayList pairs = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.values.entrySet()) {
            // Keys with several values are numbered from 1: key t with values 5 and 9 gives t.1=5
            // and t.2=9, while a key with one value keeps its bare name. Pair order follows
            // HashMap iteration.
            if (((List) entry.getValue()).size() > 1) {
                int i = 0;
                for (String value : (List<String>) entry.getValue()) {
                    i++;
                    pairs.add(new StringPair((String) entry.getKey() + "." + i, value));
                }
            } else {
                pairs.add(new StringPair((String) entry.getKey(), (String) ((List) entry.getValue()).get(0)));
            }
        }
        return pairs;
    }

    public final void add(String key, String value) {
        // The list is created on first use, so every stored key has at least one value, which the
        // get(0) in toPairs relies on.
        if (!this.values.containsKey(key)) {
            this.values.put(key, new ArrayList());
        }
        ((List) this.values.get(key)).add(value);
    }

    public final void lapWith(String key, String prefix) {
        if (this.starts.containsKey(key)) {
            // Removing the start lets a third call on the same key begin a new interval: a start
            // at 100 and a lap at 250 add 150.
            long start = ((Long) this.starts.remove(key)).longValue();
            add(key, prefix + (this.clock.elapsedRealtime() - start));
            return;
        }
        this.starts.put(key, Long.valueOf(this.clock.elapsedRealtime()));
    }

    public final void lap(String key) {
        if (this.starts.containsKey(key)) {
            long start = ((Long) this.starts.remove(key)).longValue();
            add(key, "" + (this.clock.elapsedRealtime() - start));
            return;
        }
        this.starts.put(key, Long.valueOf(this.clock.elapsedRealtime()));
    }
}
