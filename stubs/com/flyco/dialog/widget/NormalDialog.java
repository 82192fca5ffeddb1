package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Stand-in for FlycoDialog's NormalDialog (not served): an optional title, a message, and a left "取消"
 * and a right "确定" button; setOnBtnClickL hands the listeners to them in that order. A button without a listener
 * closes the dialog.
 */
public class NormalDialog extends Dialog {

    private boolean titleShow = true;
    private int bgColor = 0xffffffff;
    private float cornerRadiusDp = 3;
    private String content = "";
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int contentTextColor = 0xff383838;
    private int dividerColor = 0xffdcdcdc;
    private float[] btnTextSizes = {15, 15};
    private int[] btnTextColors = {0x8a000000, 0x8a000000};
    private int btnPressColor = 0xffe3e3e3;
    private float widthScale = 0.88f;
    private boolean dimEnabled = true;
    private OnBtnClickL[] listeners = new OnBtnClickL[2];

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog isTitleShow(boolean show) { titleShow = show; return this; }

    public NormalDialog bgColor(int color) { bgColor = color; return this; }

    public NormalDialog cornerRadius(float dp) { cornerRadiusDp = dp; return this; }

    public NormalDialog content(String text) { content = text; return this; }

    public NormalDialog contentGravity(int gravity) { contentGravity = gravity; return this; }

    public NormalDialog contentTextColor(int color) { contentTextColor = color; return this; }

    public NormalDialog dividerColor(int color) { dividerColor = color; return this; }

    public NormalDialog btnTextSize(float... sizes) { btnTextSizes = sizes; return this; }

    public NormalDialog btnTextColor(int... colors) { btnTextColors = colors; return this; }

    public NormalDialog btnPressColor(int color) { btnPressColor = color; return this; }

    public NormalDialog widthScale(float scale) { widthScale = scale; return this; }

    public NormalDialog dimEnabled(boolean enabled) { dimEnabled = enabled; return this; }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        listeners = onBtnClickLs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(cornerRadiusDp * density);
        root.setBackground(bg);

        if (titleShow) {
            TextView titleView = new TextView(context);
            // The title is always this text; FlycoDialog's NormalDialog shows the same text by
            // default but lets title() replace it, and this stub has no such call.
            titleView.setText("温馨提示");
            titleView.setTextColor(contentTextColor);
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView);
        }
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setGravity(contentGravity);
        contentView.setTextColor(contentTextColor);
        contentView.setPadding(pad, titleShow ? pad / 2 : pad * 2, pad, pad * 2);
        root.addView(contentView);

        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        // These two buttons and texts are fixed here, while the library's dialog takes btnNum and
        // btnText to show one to three buttons and rename them.
        String[] texts = {"取消", "确定"};
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            TextView btn = new TextView(context);
            btn.setText(texts[i]);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes[Math.min(i, btnTextSizes.length - 1)]);
            btn.setTextColor(btnTextColors[Math.min(i, btnTextColors.length - 1)]);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(btnPressColor));
            btn.setBackground(states);
            btn.setOnClickListener(v -> {
                OnBtnClickL l = index < listeners.length ? listeners[index] : null;
                if (l != null) {
                    l.onBtnClick();
                } else {
                    dismiss();
                }
            });
            buttons.addView(btn, new LinearLayout.LayoutParams(0, (int) (45 * density), 1));
        }
        root.addView(buttons);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * widthScale),
                    WindowManager.LayoutParams.WRAP_CONTENT);
            if (!dimEnabled) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
    }
}
