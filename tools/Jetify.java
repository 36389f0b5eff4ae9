// Build step: points the support-library class names in the served AARs that were built for the old support library
// (SmartRefreshLayout 2.x, ObservableScrollView) at their AndroidX homes, as Gradle's Jetifier does. It rewrites the
// class files' constant pools in place. Run: java tools/Jetify.java <class dir>...
import java.io.*;
import java.nio.file.*;
import java.util.*;

public class Jetify {
    /**
     * Order matters because map applies every entry in turn: "android/support/v4/view/ViewPager"
     * has to come before the "android/support/v4/view/" prefix, and FragmentStatePagerAdapter
     * before Fragment, or those names would take the shorter entry's target.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/app/FragmentStatePagerAdapter", "androidx/fragment/app/FragmentStatePagerAdapter"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v7/widget/", "androidx/recyclerview/widget/"},
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            try (var files = Files.walk(Paths.get(dir))) {
                // Iterating the stream through an Iterable lets rewrite's IOException reach main,
                // which a forEach lambda would not allow.
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) rewrite(p);
            }
        }
    }

    static String map(String s) {
        if (!s.contains("android/support/")) return s;
        // String.replace changes every occurrence, so descriptors and signatures such as
        // "(Landroid/support/v4/view/ViewPager;)V" are mapped as well. A mapped name no longer
        // contains "android/support/", so no later entry touches it again.
        for (String[] m : MAP) s = s.replace(m[0], m[1]);
        return s;
    }

    static void rewrite(Path p) throws IOException {
        byte[] bytes = Files.readAllBytes(p);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buf);
        // Copies the magic number, then the minor and major version.
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        // Pool entries are numbered from 1 to count - 1. Only UTF-8 entries (tag 1) change. The
        // other entries are copied with the fixed size of their tag so that the reader stays
        // aligned.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    String s = in.readUTF();
                    String m = map(s);
                    changed |= !m.equals(s);
                    out.writeUTF(m);
                    break;
                }
                // Long and double entries take two pool slots, so the index skips one.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // The size of an unknown entry can't be known, so the file can't be parsed any
                // further.
                default: throw new IOException(p + ": constant tag " + tag);
            }
        }
        // An unchanged file is left alone on disk.
        if (!changed) return;
        // The rest of the class refers to the pool only by index, and indices don't shift, so the
        // remaining bytes are copied as they are.
        in.transferTo(out);
        out.flush();
        Files.write(p, buf.toByteArray());
    }
}
