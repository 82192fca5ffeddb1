/*
 * Binds VideoPlayFragment's player field to the view with id videoplayer, and throws if that view
 * is missing or has the wrong type. unbind clears the field, and because it nulls target first, a
 * second call throws IllegalStateException.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.bratanix.mdc4public.R;

public class VideoPlayFragment_ViewBinding implements Unbinder {
  public VideoPlayFragment target;

  @UiThread
  public VideoPlayFragment_ViewBinding(VideoPlayFragment target, View source) {
    this.target = target;

    target.mVideoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideoplayer'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoplayer = null;
  }
}
