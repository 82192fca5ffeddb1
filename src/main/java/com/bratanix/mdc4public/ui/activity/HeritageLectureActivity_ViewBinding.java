/*
 * Wires the lecture screen's views into a HeritageLectureActivity. The constructor looks up four
 * required views and stores them in the activity's fields. It gives the play/time-out icon and the
 * lecture image click listeners that both call onViewClicked. Those two clickable views are also
 * kept in fields here, so unbind can detach their listeners after the activity's fields are
 * nulled. Construction must happen on the UI thread once the layout exists, and unbind may run
 * only once.
 */
package com.bratanix.mdc4public.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;
import com.bratanix.mdc4public.ui.widget.niceimageview.NiceImageView;

public class HeritageLectureActivity_ViewBinding implements Unbinder {
    public HeritageLectureActivity target;

    public View playOrTimeOutView;

    public View lectureImgView;

    @UiThread
    public HeritageLectureActivity_ViewBinding(final HeritageLectureActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the quoted description names the
        // field and the method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_selector_play_or_timeOut, "field 'mIvSelectorPlayOrTimeOut' and method 'onViewClicked'");
        target.mIvSelectorPlayOrTimeOut = Utils.castView(view, R.id.iv_selector_play_or_timeOut, "field 'mIvSelectorPlayOrTimeOut'", ImageView.class);
        playOrTimeOutView = view;
        // The debouncing listener lets a burst of rapid taps reach onViewClicked once instead of
        // several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.niv_show_heritageLecture_img, "field 'mNivShowHeritageLectureImg' and method 'onViewClicked'");
        target.mNivShowHeritageLectureImg = Utils.castView(view, R.id.niv_show_heritageLecture_img, "field 'mNivShowHeritageLectureImg'", NiceImageView.class);
        lectureImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPbMusicProgress = Utils.findRequiredViewAsType(source, R.id.pb_music_progress, "field 'mPbMusicProgress'", ProgressBar.class);
        target.mTvMusicPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_music_play_time, "field 'mTvMusicPlayTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeritageLectureActivity target = this.target;
        // Nulling target first makes a second call fail here instead of touching fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvSelectorPlayOrTimeOut = null;
        target.mNivShowHeritageLectureImg = null;
        target.mPbMusicProgress = null;
        target.mTvMusicPlayTime = null;

        playOrTimeOutView.setOnClickListener(null);
        playOrTimeOutView = null;
        lectureImgView.setOnClickListener(null);
        lectureImgView = null;
    }
}
