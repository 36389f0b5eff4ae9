/* Stand-in for Tencent Tinker (hot patching host): see TinkerApplication. No patch code is ever loaded here. */
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.AbstractPatch;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;

import java.io.File;

public class Tinker {
    private static Tinker instance;

    private final Context context;
    private final File patchDirectory;
    private final TinkerLoadResult loadResult = new TinkerLoadResult();
    private LoadReporter loadReporter;
    private PatchReporter patchReporter;
    private PatchListener listener;
    private Class<? extends AbstractResultService> resultServiceClass;
    private AbstractPatch upgradePatch;
    private boolean installed;

    private Tinker(Context context) {
        this.context = context;
        this.patchDirectory = SharePatchFileUtil.getPatchDirectory(context);
    }

    public static synchronized Tinker with(Context context) {
        if (instance == null) {
            instance = new Tinker(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Only stores the collaborators and sets installed, while Tinker's install also parses the
     * load result intent and reports it through the load reporter, which nothing here calls.
     */
    void install(LoadReporter loadReporter, PatchReporter patchReporter, PatchListener listener,
                 Class<? extends AbstractResultService> resultServiceClass, AbstractPatch upgradePatch) {
        this.loadReporter = loadReporter;
        this.patchReporter = patchReporter;
        this.listener = listener;
        this.resultServiceClass = resultServiceClass;
        this.upgradePatch = upgradePatch;
        this.installed = true;
    }

    public Context getContext() { return context; }

    public boolean isTinkerInstalled() { return installed; }

    /** Patches are only stored by this stand-in, never loaded into the running code. */
    public boolean isTinkerLoaded() { return false; }

    public TinkerLoadResult getTinkerLoadResultIfPresent() { return loadResult; }

    public File getPatchDirectory() { return patchDirectory; }

    /** Space taken by stored patches, in MB. */
    public long getTinkerRomSpace() {
        return SharePatchFileUtil.getFileOrDirectorySize(patchDirectory) / 1024 / 1024;
    }

    public void cleanPatch() {
        SharePatchFileUtil.deleteDir(patchDirectory);
    }

    public LoadReporter getLoadReporter() { return loadReporter; }

    public PatchReporter getPatchReporter() { return patchReporter; }

    public PatchListener getPatchListener() { return listener; }

    public Class<? extends AbstractResultService> getResultServiceClass() { return resultServiceClass; }

    public AbstractPatch getUpgradePatch() { return upgradePatch; }
}
