/*
 * A ScopeFactory that, for each value, gets a zzg from the base via IReader and binds storyName to
 * that value on it.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;

public final class StoryBuilderFactory implements ScopeFactory {
    public final zzg base;
    public final String storyName;

    public StoryBuilderFactory(zzg base, String storyName) {
        this.base = base;
        this.storyName = storyName;
    }

    @Override
    public final zzg apply(zzap value) {
        zzg scope = this.base;
        // The binding happens on what IReader returns, not directly on base, and that same object
        // is returned.
        zzg child = scope.IReader();
        child.story(this.storyName, value);
        return child;
    }
}
