/* Stand-in for Tencent Tinker (hot patching host): see TinkerApplication. No patch code is ever loaded here. */
package com.tencent.tinker.loader.shareutil;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Reads a patch's assets/package_meta.txt. A patch without it fails the check; signing certificates are not compared. */
public class ShareSecurityCheck {
    private final Context context;
    private final HashMap<String, String> packageProperties = new HashMap<>();

    public ShareSecurityCheck(Context context) {
        this.context = context;
    }

    public boolean verifyPatchMetaSignature(File path) {
        packageProperties.clear();
        if (path == null || !path.isFile()) return false;
        try (ZipFile zip = new ZipFile(path)) {
            ZipEntry meta = zip.getEntry("assets/package_meta.txt");
            if (meta == null) return false;
            Properties p = new Properties();
            try (InputStream in = zip.getInputStream(meta)) {
                p.load(in);
            }
            for (String name : p.stringPropertyNames()) packageProperties.put(name, p.getProperty(name));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public HashMap<String, String> getPackagePropertiesIfPresent() {
        return packageProperties;
    }
}
