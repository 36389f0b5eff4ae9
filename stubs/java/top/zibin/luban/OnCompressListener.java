// Stands in for Luban (top.zibin.luban): told when compressing a file starts, succeeds (with the output) or fails.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
