/*
 * Collects per-filter results for one named batch and turns them into a zzfo message. A caller
 * creates it empty or from stored state, feeds it FilterEvaluator outcomes through update, then
 * calls buildBatch. Both methods share two bit sets and two maps keyed by filter id, so merged
 * results appear in every later build. A dedup rule in update depends on a setting looked up for
 * name through the component's service.
 */
package app.measurement;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.zzfn;
import com.google.android.gms.internal.measurement.zzfo;
import com.google.android.gms.internal.measurement.zzfp;
import com.google.android.gms.internal.measurement.zzfq;
import com.google.android.gms.internal.measurement.zzgg;
import com.google.android.gms.internal.measurement.zzgh;
import com.google.android.gms.internal.measurement.zzgi;
import com.google.android.gms.internal.measurement.zzgj;
import com.google.android.gms.internal.measurement.zzoe;
import com.google.android.gms.measurement.internal.zzeh;
import com.google.android.gms.measurement.internal.zzlh;
import com.google.android.gms.measurement.internal.zzt;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class EventBatchBuilder {
    public final FilterComponent component;
    /**
     * Filter id to the largest evaluator timestamp seen, after integer division by 1000.
     */
    public Map timestamps;
    /**
     * Filter id to a list of listTimestamp values, each divided by 1000.
     */
    public Map valueLists;
    public String name;
    /**
     * True only for builders made by the first constructor; copied into the built batch.
     */
    public boolean newBatch;
    /**
     * Bits indexed by filter id; update sets or clears them from evaluator.value, and setFlags
     * from evaluator.setFlag the same way.
     */
    public BitSet values;
    public BitSet setFlags;
    /**
     * Earlier result, added to the batch by buildBatch when not null; stays null for a new batch.
     */
    public zzgh previousBatch;

    public EventBatchBuilder(FilterComponent component, String name, zzt parent) {
        this.component = component;
        this.name = name;
        this.newBatch = true;
        this.values = new BitSet();
        this.setFlags = new BitSet();
        this.timestamps = new ArrayMap();
        this.valueLists = new ArrayMap();
    }

    /**
     * Resumes stored state: the two bit sets and the timestamp map are kept as the caller's own
     * objects, so update changes them too, while valueLists is rebuilt.
     */
    public EventBatchBuilder(FilterComponent component, String name, zzgh previousBatch, BitSet start, BitSet mask, Map map, Map valueLists, zzt parent) {
        this.component = component;
        this.name = name;
        this.values = start;
        this.setFlags = mask;
        this.timestamps = map;
        this.valueLists = new ArrayMap();

        // Each stored value becomes a single-element list
        Iterator it = valueLists.keySet().iterator();
        while (it.hasNext()) {
            Integer num = (Integer) it.next();
            List arrayList = new ArrayList();
            arrayList.add((Long) valueLists.get(num));
            this.valueLists.put(num, arrayList);
        }
        this.newBatch = false;
        this.previousBatch = previousBatch;
    }

    /**
     * Builds the message for the given index: flags and previous batch first, then a result with
     * both bit sets, one entry per non-null timestamp and one per list.
     */
    @NonNull
    public final zzfo buildBatch(int index) {
        zzfn batch = zzfo.final__3();
        batch.goto__3(index);
        batch.break__3(this.newBatch);
        if (this.previousBatch != null) {
            batch.catch__3(this.previousBatch);
        }
        zzgg results = zzgh.while__3();
        results.this__3(zzlh.lala(this.values));
        results.catch__3(zzlh.lala(this.setFlags));
        ArrayList timestampList;
        // A null timestamp map leaves that field unset, whereas a null list map still sets an
        // empty list.
        if (this.timestamps == null) {
            timestampList = null;
        } else {
            timestampList = new ArrayList(this.timestamps.size());
            Iterator it = this.timestamps.keySet().iterator();
            while (it.hasNext()) {
                int intValue = ((Integer) it.next()).intValue();
                Long l = (Long) this.timestamps.get(Integer.valueOf(intValue));
                if (l != null) {
                    zzfp timestampBuilder = zzfq.ff();
                    timestampBuilder.this__3(intValue);
                    timestampBuilder.goto__3(l.longValue());

                    timestampList.add((zzfq) timestampBuilder.if__3());
                }
            }
        }
        if (timestampList != null) {
            results.goto__3(timestampList);
        }
        List lists;
        if (this.valueLists == null) {
            lists = Collections.emptyList();
        } else {
            List listValue;
            lists = new ArrayList(this.valueLists.size());


            Iterator it2 = this.valueLists.keySet().iterator();
            while (it2.hasNext()) {
                Integer key = (Integer) it2.next();
                zzgi listBuilder = zzgj.super__3();
                listBuilder.this__3(key);
                listValue = (List) this.valueLists.get(key);
                if (listValue != null) {
                    // Sorting mutates the stored list itself, e.g. [9, 3] becomes [3, 9] for all
                    // later calls.
                    Collections.sort(listValue);
                    listBuilder.goto__3(listValue);
                }
                lists.add((zzgj) listBuilder.if__3());
            }
        }
        results.break__3(lists);
        batch.this__3(results);
        return (zzfo) batch.if__3();
    }

    /**
     * Merges one evaluator's outcome for its filter id; each evaluator field is applied only when
     * non-null, so a null field keeps earlier state.
     */
    public final void update(@NonNull FilterEvaluator evaluator) {
        int filterId = evaluator.getFilterId();
        if (evaluator.setFlag != null) {
            this.setFlags.set(filterId, evaluator.setFlag.booleanValue());
        }
        if (evaluator.value != null) {
            this.values.set(filterId, evaluator.value.booleanValue());
        }
        if (evaluator.timestamp != null) {
            Long l = (Long) this.timestamps.get(Integer.valueOf(filterId));
            long longValue = evaluator.timestamp.longValue() / 1000;
            // Keeps the maximum: with 5 stored, 4999 gives 4 and is ignored, while 7200 gives 7
            // and replaces it.
            if (l == null || longValue > l.longValue()) {
                this.timestamps.put(Integer.valueOf(filterId), Long.valueOf(longValue));
            }
        }
        if (evaluator.listTimestamp != null) {
            List arrayList = (List) this.valueLists.get(Integer.valueOf(filterId));
            if (arrayList == null) {
                arrayList = new ArrayList();
                this.valueLists.put(Integer.valueOf(filterId), arrayList);
            }
            // Either clear check can drop earlier entries before the new value goes in, leaving
            // just this one.
            if (evaluator.shouldClear()) {
                arrayList.clear();
            }
            zzoe.reading();
            if (this.component.service.throw__3().import__3(this.name, zzeh.transient__3) && evaluator.shouldClearWhenEnabled()) {
                arrayList.clear();
            }
            zzoe.reading();
            // With the setting on, adding 7 to [7] leaves [7]; with it off, the value is appended
            // anyway, giving [7, 7].
            if (this.component.service.throw__3().import__3(this.name, zzeh.transient__3)) {
                Long valueOf = Long.valueOf(evaluator.listTimestamp.longValue() / 1000);
                if (!arrayList.contains(valueOf)) {
                    arrayList.add(valueOf);
                }
            } else {
                arrayList.add(Long.valueOf(evaluator.listTimestamp.longValue() / 1000));
            }
        }
    }

    /**
     * Returns the live values bit set, not a copy.
     */
    public static BitSet getValues(EventBatchBuilder builder) {
        return builder.values;
    }
}
