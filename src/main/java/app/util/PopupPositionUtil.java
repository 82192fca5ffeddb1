package app.util;

import android.view.View;

import app.popup.CustomDialog;
import com.blankj.utilcode.util.ScreenUtils;

public class PopupPositionUtil {
    /**
     * 计算 CustomDialog 弹窗应展示的位置，并设置合适的动画样式。
     * <p>
     * 逻辑说明：
     * - 水平方向靠屏幕右侧对齐
     * - 若锚点下方空间不足，则改为显示在上方
     *
     * @param dialog      弹窗实例，用于设置动画样式
     * @param anchor      锚点 View（例如按钮）
     * @param contentView 弹窗内容视图（用于测量大小）
     * @param animStyles  动画资源数组，[0] 显示在上方时生效，[1] 显示在下方时生效
     * @return 长度为 2 的 int 数组，表示 [x, y]，即弹窗出现的位置（以左上角为参考点）
     */
    public static int[] computePopupPosition(CustomDialog dialog, View anchor, View contentView, int[] animStyles) {
        int[] result = new int[2]; // x, y

        // 获取锚点在屏幕中的位置
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        int anchorHeight = anchor.getHeight();

        // 获取屏幕尺寸
        int screenHeight = ScreenUtils.getScreenHeight();
        int screenWidth = ScreenUtils.getScreenWidth();

        // 测量内容 View 的大小
        contentView.measure(0, 0);
        int contentHeight = contentView.getMeasuredHeight();
        int contentWidth = contentView.getMeasuredWidth();

        // Below is chosen only if the space under the anchor fits the full content height, e.g.
        // screen 1920, anchor top 1500, height 100, content 400: 320 < 400, so above.
        boolean isBelow = (screenHeight - anchorLocation[1] - anchorHeight) >= contentHeight;

        if (isBelow) {
            // 显示在锚点下方
            result[0] = (screenWidth - contentWidth);
            result[1] = anchorLocation[1] + anchorHeight;
            dialog.getPopupWindow().setAnimationStyle(animStyles[1]);
        } else {
            // 显示在锚点上方
            result[0] = (screenWidth - contentWidth);
            // When the content is taller than the space above the anchor, y goes negative.
            result[1] = anchorLocation[1] - contentHeight;
            dialog.getPopupWindow().setAnimationStyle(animStyles[0]);
        }
        return result;
    }
}
