// Stands in for Luban (top.zibin.luban): names the output file of one compressed image.
package top.zibin.luban;

public interface OnRenameListener {
    String rename(String filePath);
}
