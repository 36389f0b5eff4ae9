/*
 * Scans the folder of compiled main classes in two ways. For binding classes in databinding
 * packages, each one is loaded and its static inflate is called by reflection against a themed
 * Robolectric context, and every failure is collected before the single assertion. For all
 * classes, ASM follows each class's superclass chain up to android/app/Activity, and the concrete
 * ones are checked against the activities the package manager reads from the manifest. Both tests
 * share classesFolder and collect, and the activity test caches superclass names for the whole
 * walk.
 */
package com.lorlania.starmate.databinding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;


import com.lorlania.starmate.R;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every compiled binding class (each {@code databinding} package) inflates its layout: the layout
 * holds the root class, each id'd view and each included layout that its bind() looks up; and every
 * Activity class the app compiles is declared in the manifest, so that it can be started.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // Wrapping the application in the app theme lets layouts resolve theme attributes while
        // they inflate.
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(ctx);
        File classes = classesFolder();
        List<String> names = new ArrayList<>();
        // With true, collect keeps only class files named like FooBinding.class whose folder is
        // named databinding.
        collect(classes, classes, names, true);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> c = Class.forName(name);
                // An abstract binding is skipped unless it declares a static inflate of its own,
                // because a static method can be called without an instance.
                if (Modifier.isAbstract(c.getModifiers()) && !hasStaticInflate(c)) continue;
                // Each class gets a fresh FrameLayout, so no earlier inflation leaves children or
                // state in the parent.
                inflate(c, inflater, new FrameLayout(ctx));
            } catch (InvocationTargetException e) {
                // Reflection wraps whatever inflate itself threw, so the cause is the useful
                // message, for example a view that bind() could not find.
                failures.add(name + ": " + e.getCause());
            } catch (LinkageError | ClassNotFoundException e) {
                // LinkageError covers a class that fails to load or to initialise. Other
                // exceptions are not caught here and end the test at once, such as
                // NoSuchMethodException from a binding with neither inflate signature.
                failures.add(name + ": " + e);
            }
        }
        // Without this check, a wrong folder or a filter that matched nothing would let the test
        // pass with zero checks.
        assertTrue("no binding class found in " + classes, !names.isEmpty());
        assertTrue(failures.size() + " of " + names.size() + " failed:\n" + String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void everyActivityIsInTheManifest() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File classes = classesFolder();
        List<String> names = new ArrayList<>();
        // With false, collect takes every class outside androidx, including nested and anonymous
        // classes, whose names keep their '$'.
        collect(classes, classes, names, false);
        Set<String> declared = new HashSet<>();
        // GET_ACTIVITIES fills the activities array; each ActivityInfo.name is a fully qualified
        // class name, so it matches the dotted names from collect.
        for (ActivityInfo a : ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            declared.add(a.name);
        }
        Map<String, String> supers = new HashMap<>();
        List<String> missing = new ArrayList<>();
        int activities = 0;
        for (String name : names) {
            // ASM names use slashes, and keeping '$' maps a nested class to its own class file,
            // e.g. a.B$C becomes a/B$C.
            String internal = name.replace('.', '/');
            String s = superOf(internal, supers);
            while (s != null && !s.equals("android/app/Activity")) s = superOf(s, supers);
            // Abstract classes and interfaces can't be started, so they are left out even when
            // they extend Activity. access parses the class file again here, without a cache.
            if (s == null || (access(internal) & (Opcodes.ACC_ABSTRACT | Opcodes.ACC_INTERFACE)) != 0) continue;
            activities++;
            // A concrete Activity subclass that no manifest entry names is reported, and all such
            // misses are listed in one failure.
            if (!declared.contains(name)) missing.add(name);
        }
        assertTrue("no Activity class found in " + classes, activities > 0);
        assertTrue(missing.size() + " of " + activities + " activities not in the manifest:\n" + String.join("\n", missing), missing.isEmpty());
    }

    /** The folder the R class was loaded from: it holds every compiled main class. */
    private static File classesFolder() throws Exception {
        // R.class sits at com/lorlania/starmate/R.class, so four getParentFile calls go from the
        // file up through starmate, lorlania and com to the classes root.
        File rClass = new File(R.class.getClassLoader().getResource("com/lorlania/starmate/R.class").toURI());
        return rClass.getParentFile().getParentFile().getParentFile().getParentFile();
    }

    /**
     * Superclass names are cached by internal name, so a shared base class is parsed once across
     * all the chain walks.
     */
    private static String superOf(String internal, Map<String, String> supers) throws Exception {
        if (!supers.containsKey(internal)) {
            try (InputStream in = BindingLayoutsTest.class.getClassLoader().getResourceAsStream(internal + ".class")) {
                // A null super name is stored for a class file the loader doesn't have.
                // containsKey then tells "looked up, absent" apart from "not yet looked up", and
                // get returns null in both cases.
                supers.put(internal, in == null ? null : new ClassReader(in).getSuperName());
            }
        }
        return supers.get(internal);
    }

    /**
     * Reads the class's access flags with ASM. It is called only for classes whose chain reached
     * Activity.
     */
    private static int access(String internal) throws Exception {
        try (InputStream in = BindingLayoutsTest.class.getClassLoader().getResourceAsStream(internal + ".class")) {
            return new ClassReader(in).getAccess();
        }
    }

    private static void inflate(Class<?> c, LayoutInflater inflater, ViewGroup parent) throws Exception {
        try {
            // The three-argument form is the normal generated signature; false means the parent
            // only supplies layout params and gets no child.
            Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            // The receiver is null because inflate is static.
            m.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException e) {
            // a <merge> layout: its binding inflates into the parent and binds on it
            c.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
        }
    }

    private static boolean hasStaticInflate(Class<?> c) {
        // getDeclaredMethods looks at c alone, so an inflate inherited from a superclass does not
        // count.
        for (Method m : c.getDeclaredMethods()) {
            if (m.getName().equals("inflate") && Modifier.isStatic(m.getModifiers())) return true;
        }
        return false;
    }

    /** Class names in the folder, all or only bindings; androidx's own classes (no layout bindings, no screens) left out. */
    private static void collect(File root, File dir, List<String> out, boolean bindings) {
        // listFiles returns null when the path is not a readable directory; that branch then adds
        // nothing.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // The filename pattern allows only letters and digits before Binding, so nested
            // classes with '$' in their names are never taken as bindings.
            if (f.isDirectory()) {
                collect(root, f, out, bindings);
            } else if (bindings ? f.getName().matches("[A-Za-z0-9]+Binding\\.class") && f.getParentFile().getName().equals("databinding")
                    : f.getName().endsWith(".class")) {
                // Relativizing the root's URI against the file's URI gives a slash path, e.g.
                // x/databinding/MainBinding.class becomes x.databinding.MainBinding after the
                // suffix is cut and the slashes are replaced.
                String rel = root.toURI().relativize(f.toURI()).getPath();
                if (!rel.startsWith("androidx/")) out.add(rel.substring(0, rel.length() - ".class".length()).replace('/', '.'));
            }
        }
    }
}
