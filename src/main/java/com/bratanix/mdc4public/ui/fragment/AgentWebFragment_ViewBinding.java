/*
 * Connects AgentWebFragment to its inflated layout. The constructor finds the container by id,
 * checks its type and assigns it to the fragment's field. unbind clears that field and this
 * object's own target.
 */
package com.bratanix.mdc4public.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratanix.mdc4public.R;

public class AgentWebFragment_ViewBinding implements Unbinder {
  public AgentWebFragment target;

  @UiThread
  public AgentWebFragment_ViewBinding(AgentWebFragment target, View source) {
    this.target = target;

    target.mRlAgentWebContainerLayout = Utils.findRequiredViewAsType(source, R.id.rl_agent_web_container_layout, "field 'mRlAgentWebContainerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentWebFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlAgentWebContainerLayout = null;
  }
}
