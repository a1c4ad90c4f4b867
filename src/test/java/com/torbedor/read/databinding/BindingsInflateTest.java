package com.torbedor.read.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every view binding in the build inflates its layout and finds each view it binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesAndBindsItsViews() throws Exception {
        // The app's classes (not the tests') hold the bindings, beside R.
        File dir = new File(new File(R.class.getResource("R.class").toURI()).getParentFile(), "databinding");
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Application));
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class") || name.contains("$")) continue;
            Class<?> c = Class.forName("com.torbedor.read.databinding." + name.replace(".class", ""));
            if (!ViewBinding.class.isAssignableFrom(c)) continue;
            count++;
            try {
                ViewBinding b = inflate(c, inflater);
                for (Field f : c.getFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && f.get(b) == null) failures.add(c.getSimpleName() + "." + f.getName());
                }
            } catch (Throwable t) {
                Throwable cause = t.getCause() != null ? t.getCause() : t;
                // A view that takes its context as its activity (ViewReplenishContainer) inflates only in
                // its screen, whose own test (ActivityCommentTest, ActivityDetailTest) checks it.
                if (String.valueOf(android.util.Log.getStackTraceString(t)).contains("cannot be cast to class android.app.Activity")) continue;
                failures.add(c.getSimpleName() + ": " + cause);
            }
        }
        assertTrue("no bindings found", count > 0);
        assertEquals("bindings that fail: " + failures, 0, failures.size());
    }

    private static ViewBinding inflate(Class<?> c, LayoutInflater inflater) throws Exception {
        try {
            Method m = c.getMethod("inflate", LayoutInflater.class);
            return (ViewBinding) m.invoke(null, inflater);
        } catch (NoSuchMethodException mergeRoot) {
            ViewGroup parent = new FrameLayout(inflater.getContext());
            return (ViewBinding) c.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
        }
    }
}
