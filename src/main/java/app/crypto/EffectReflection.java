/*
 * Builds media3 effect objects through reflection. ensureLoaded looks up the constructors and
 * methods of ScaleAndRotateTransformation.Builder and DefaultVideoFrameProcessor.Factory.Builder
 * and caches them in static fields. Each factory method calls ensureLoaded first, then creates a
 * builder and invokes build on it. Lookup or invocation failures surface as exceptions from the
 * calling method.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzae;
import com.google.android.gms.internal.ads.zzdk;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Objects;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public final class EffectReflection {
    /**
     * These caches are plain static fields with no synchronization, so concurrent first calls may
     * each perform the lookup and assign them.
     */
    public static Constructor builderConstructor;
    public static Method setRotationMethod;
    public static Method buildMethod;
    public static Constructor factoryBuilderConstructor;
    public static Method factoryBuildMethod;

    public static zzae createScaleAndRotateEffect(float rotationDegrees) throws Exception {
        ensureLoaded();
        Object builder = builderConstructor.newInstance();
        // The rotation is boxed to a Float and unboxed by reflection, matching the Float.TYPE
        // parameter resolved in ensureLoaded.
        setRotationMethod.invoke(builder, rotationDegrees);
        Object effect = buildMethod.invoke(builder);
        // If build returns null, this throws NullPointerException instead of returning null.
        Objects.requireNonNull(effect);
        return (zzae) effect;
    }

    @EnsuresNonNull({"scaleAndRotateTransformationBuilderConstructor", "setRotationMethod", "buildScaleAndRotateTransformationMethod", "videoFrameProcessorFactoryBuilderConstructor", "buildVideoFrameProcessorFactoryMethod"})
    public static void ensureLoaded() throws Exception {
        // Each group is looked up again whenever any of its own fields is null, so a group left
        // half-filled by a failed lookup is retried on the next call.
        if (builderConstructor == null || setRotationMethod == null || buildMethod == null) {
            Class<?> c = Class.forName("androidx.media3.effect.ScaleAndRotateTransformation$Builder");
            builderConstructor = c.getConstructor();
            setRotationMethod = c.getMethod("setRotationDegrees", Float.TYPE);
            buildMethod = c.getMethod("build");
        }

        if (factoryBuilderConstructor == null || factoryBuildMethod == null) {
            Class<?> c = Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
            factoryBuilderConstructor = c.getConstructor();
            factoryBuildMethod = c.getMethod("build");
        }
    }

    public static zzdk createVideoFrameProcessorFactory() throws Exception {
        ensureLoaded();
        Object builder = factoryBuilderConstructor.newInstance();
        Object factory = factoryBuildMethod.invoke(builder);
        Objects.requireNonNull(factory);
        return (zzdk) factory;
    }
}
