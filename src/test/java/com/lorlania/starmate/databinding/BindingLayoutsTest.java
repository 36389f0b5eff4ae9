package com.lorlania.starmate.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import com.lorlania.starmate.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every compiled binding class (each {@code databinding} package) inflates its layout: the layout
 * holds the root class, each id'd view and each included layout that its bind() looks up. A plain
 * Application keeps the app's own start-up out of this check; the layouts only need the theme.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // the folder the R class was loaded from holds every compiled main class
        File rClass = new File(R.class.getClassLoader().getResource("com/lorlania/starmate/R.class").toURI());
        File classes = rClass.getParentFile().getParentFile().getParentFile().getParentFile();
        List<String> names = new ArrayList<>();
        collect(classes, classes, names);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> c = Class.forName(name);
                if (Modifier.isAbstract(c.getModifiers()) && !hasStaticInflate(c)) continue;
                inflate(c, inflater, new FrameLayout(ctx));
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            } catch (LinkageError | ClassNotFoundException e) {
                failures.add(name + ": " + e);
            }
        }
        assertTrue("no binding class found in " + classes, !names.isEmpty());
        assertTrue(failures.size() + " of " + names.size() + " failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static void inflate(Class<?> c, LayoutInflater inflater, ViewGroup parent) throws Exception {
        try {
            Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            m.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException e) {
            // a <merge> layout: its binding inflates into the parent and binds on it
            c.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
        }
    }

    private static boolean hasStaticInflate(Class<?> c) {
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals("inflate") && Modifier.isStatic(m.getModifiers())) return true;
        }
        return false;
    }

    private static void collect(File root, File dir, List<String> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                collect(root, f, out);
            } else if (f.getName().matches("[A-Za-z0-9]+Binding\\.class") && f.getParentFile().getName().equals("databinding")) {
                String rel = root.toURI().relativize(f.toURI()).getPath();
                // the library's own androidx.databinding classes are no layout bindings
                if (!rel.startsWith("androidx/")) out.add(rel.substring(0, rel.length() - ".class".length()).replace('/', '.'));
            }
        }
    }
}
