package top.zibin.luban;

/** Stand-in for Luban's OnRenameListener: the name of the compressed file made from a source path. */
public interface OnRenameListener {

    /** rename(filePath) */
    String a(String filePath);
}
