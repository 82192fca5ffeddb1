package j.a.a;

import java.io.File;

import top.zibin.luban.OnCompressListener;

/** Luban's OnCompressListener under its short name, whose onSuccess is a(File). */
public interface f_2 extends OnCompressListener {

    void a(File file);

    @Override
    default void onSuccess(File file) {
        a(file);
    }
}
