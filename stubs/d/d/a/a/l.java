package d.d.a.a;

/**
 * Stand-in: blankj ToastUtils under the obfuscated name most of the code imports. The member letters
 * are the ones the real-named class is called with (b = showShort, a = showLong), so it only extends it.
 */
public class l extends com.blankj.utilcode.util.ToastUtils {
}
