/*
 * Keeps tasks in a concurrent map keyed by string. Each stored task gets a running mark id unless
 * it carries -1. Install-task keys get a prefix so they can later be fetched by package name.
 */
package com.huawei.updatesdk.service.cache;

import j$.util.concurrent.ConcurrentHashMap;

public class PreInstallCache extends ConcurrentHashMap {
    /**
     * Last mark id handed out; the first numbered task receives 1.
     */
    private int markIdCounter = 0;

    public TaskInfo putTask(String key, TaskInfo value) {
        if (value == null) {
            return null;
        }

        // Tasks with mark id -1 keep it; all others get the next sequence number
        if (-1 != value.getMarkId()) {
            this.markIdCounter++;
            value.setMarkId(this.markIdCounter);
        }

        if (value.getTaskType() == TaskConstants.TaskType.INSTALL) {
            // Only INSTALL tasks get this prefix, so getPreInstallTask can find only them; other
            // task types stay under the raw key.
            key = "pre_hispace_install_" + key;
        }
        super.remove(key);
        return (TaskInfo) super.put(key, value);
    }

    public TaskInfo getPreInstallTask(String pkgName, InstallType installType) {
        return (TaskInfo) super.get("pre_hispace_install_" + pkgName);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public Object put(Object key, Object value) {
        // Plain map puts go through putTask, so a non-String key or a non-TaskInfo value fails the
        // cast with ClassCastException.
        return putTask((String) key, (TaskInfo) value);
    }

    public enum InstallType {
        /**
         * 安装
         */
        INSTALL_TYPE;
    }
}
