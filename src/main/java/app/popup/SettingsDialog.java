/*
 * Builds a side settings panel. The constructor sizes a CustomDialog to three quarters of the
 * given width at full height, slides it in from the right and binds a radio group and three
 * switches to this object. Switch changes are reported with all three current states, and radio
 * changes by which of two buttons is checked, in both cases only when a listener is set. checkAll
 * and getCheckedStates let callers set or read the switches directly.
 */
package app.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.bratanix.mdc4public.R;
import com.kyleduo.switchbutton.SwitchButton;

import app.util.ActivityDimUtil;

/**
 * 包含一组单选按钮和三个开关的设置弹窗
 */
public class SettingsDialog implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    public Activity activity;
    public RadioGroup radioGroup;
    public SwitchButton switchFirst;
    public SwitchButton switchSecond;
    public SwitchButton switchThird;
    public CustomDialog dialog;
    public SettingsListener listener;

    public SettingsDialog(Activity activity, int width, SettingsListener listener) {
        // This constructor passes MATCH_PARENT as the height; the width is the caller's full
        // width, which initViews cuts down.
        initViews(activity, width, ActionBar.LayoutParams.MATCH_PARENT, listener);
    }

    /**
     * 将三个开关全部设为选中，不触发监听
     */
    public void checkAll() {
        switchFirst.setCheckedNoEvent(true);
        switchSecond.setCheckedNoEvent(true);
        switchThird.setCheckedNoEvent(true);
    }

    /**
     * 获取三个开关当前的选中状态
     * @return 依次为第一、第二、第三个开关的状态
     */
    public boolean[] getCheckedStates() {
        // The order is fixed as first, second, third; after checkAll, for example, the result is
        // {true, true, true}.
        return new boolean[]{
                switchFirst.isChecked(),
                switchSecond.isChecked(),
                switchThird.isChecked()
        };
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // The changed switch's new value comes from isChecked and the other two are read live, so
        // the arguments are the three states in switch order. For example, turning the second
        // switch on while the others are off sends (false, true, false).
        switch (view.getId()) {
            case R.id.switch_first :
                if (listener != null) {
                    listener.onHeritageLayerToggled(isChecked, switchSecond.isChecked(), switchThird.isChecked());
                }
                break;

            case R.id.switch_second :
                if (listener != null) {
                    listener.onMixedLayerToggled(switchFirst.isChecked(), isChecked, switchThird.isChecked());
                }
                break;

            case R.id.switch_third :
                if (listener != null) {
                    listener.onPreparatoryLayerToggled(switchFirst.isChecked(), switchSecond.isChecked(), isChecked);
                }
                break;
        }
    }

    public final void initViews(final Activity activity, int width, int height, SettingsListener listener) {
        this.activity = activity;
        this.listener = listener;
        View contentView = View.inflate(this.activity, R.layout.dialog_route_settings, null);
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this.activity);
        builder.setView(contentView);
        // Multiplying before dividing keeps integer precision: a width of 1080 gives 3240 / 4 =
        // 810 px.
        builder.setSize(width * 3 / 4, height);
        builder.setAnimationStyle(R.style.AnimRight);
        builder.setOnDismissListener(() -> ActivityDimUtil.setDimAmount(activity, 1f));
        builder.setOutsideTouchable(true);
        dialog = builder.create();

        radioGroup = contentView.findViewById(R.id.radio_group);
        switchThird = contentView.findViewById(R.id.switch_third);
        switchFirst = contentView.findViewById(R.id.switch_first);
        switchSecond = contentView.findViewById(R.id.switch_second);

        // Listeners are attached only after all four views are found; the three switches share one
        // handler that tells them apart by id.
        radioGroup.setOnCheckedChangeListener(this);
        switchFirst.setOnCheckedChangeListener(this);
        switchSecond.setOnCheckedChangeListener(this);
        switchThird.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked id is read from the group rather than the argument. Any other id, such as -1
        // when nothing is checked, calls nothing.
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.radio_button_easy :
                if (listener != null) {
                    listener.onVectorMapSelected();
                }
                break;

            case R.id.radio_button_model :
                if (listener != null) {
                    listener.onImageMapSelected();
                }
                break;
        }
    }

    public void showAt(View anchor) {
        ActivityDimUtil.setDimAmount(activity, 0.5f);
        // Gravity.END pins the panel to the trailing edge, matching the AnimRight slide.
        dialog.showAtLocation(anchor, Gravity.END, 0, 0);
    }

    /**
     * 单选按钮与开关的监听
     */
    public interface SettingsListener {

        /**
         * 选中第一个单选按钮
         */
        void onVectorMapSelected();

        /**
         * 选中第二个单选按钮
         */
        void onImageMapSelected();

        /**
         * 第二个开关变化
         * @param args 依次为三个开关的状态
         */
        void onMixedLayerToggled(boolean... args);

        /**
         * 第一个开关变化
         * @param args 依次为三个开关的状态
         */
        void onHeritageLayerToggled(boolean... args);

        /**
         * 第三个开关变化
         * @param args 依次为三个开关的状态
         */
        void onPreparatoryLayerToggled(boolean... args);
    }
}
