package top.zibin.luban;

/** Stand-in for Luban's CompressionPredicate: whether a file is compressed (others pass through as they are). */
public interface CompressionPredicate {

    /** apply(path) */
    boolean a(String path);
}
