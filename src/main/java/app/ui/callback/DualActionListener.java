package app.ui.callback;

/**
 * 双操作监听器接口
 */
public interface DualActionListener {

    /**
     * 第一个操作项被点击时回调。
     */
    void onFirstAction();

    /**
     * 第二个操作项被点击时回调。
     */
    void onSecondAction();
}
