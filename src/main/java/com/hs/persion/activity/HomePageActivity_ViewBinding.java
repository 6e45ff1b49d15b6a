/*
 * Connects HomePageActivity's annotated fields and its onClick method to the views under a given
 * root. The constructor looks up each id in source, casts it and assigns the matching field. The
 * five click targets are also kept in private fields and given a DebouncingOnClickListener that
 * forwards to target.onClick. unbind reverses all of this: it nulls every field, removes the five
 * listeners and drops target, so a second call throws.
 */
package com.hs.persion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hs.persion.R;

public class HomePageActivity_ViewBinding<T extends HomePageActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the other four view
   * fields.
   */
  private View view2131558548;

  private View view2131558549;

  private View view2131558553;

  private View view2131558557;

  private View view2131558561;

  @UiThread
  public HomePageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing view fails at bind time with this description naming the field
    // and method, and castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.img_login_out, "field 'mLoginOut' and method 'onClick'");
    target.mLoginOut = Utils.castView(view, R.id.img_login_out, "field 'mLoginOut'", ImageView.class);
    view2131558548 = view;
    // The debouncing listener filters rapid repeat clicks before calling target.onClick with the
    // tapped view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan_code, "field 'mScanCode' and method 'onClick'");
    target.mScanCode = Utils.castView(view, R.id.rl_scan_code, "field 'mScanCode'", RelativeLayout.class);
    view2131558549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.imgScanCode = Utils.findRequiredViewAsType(source, R.id.img_scan_code, "field 'imgScanCode'", ImageView.class);
    target.txtScanCode = Utils.findRequiredViewAsType(source, R.id.txt_scan_code, "field 'txtScanCode'", TextView.class);
    target.imgGo1 = Utils.findRequiredViewAsType(source, R.id.img_go1, "field 'imgGo1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'mMessage' and method 'onClick'");
    target.mMessage = Utils.castView(view, R.id.rl_message, "field 'mMessage'", RelativeLayout.class);
    view2131558553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.imgGo2 = Utils.findRequiredViewAsType(source, R.id.img_go2, "field 'imgGo2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_up_loading, "field 'mUpLoading' and method 'onClick'");
    target.mUpLoading = Utils.castView(view, R.id.rl_up_loading, "field 'mUpLoading'", RelativeLayout.class);
    view2131558557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgUpLoading = Utils.findRequiredViewAsType(source, R.id.img_up_loading, "field 'imgUpLoading'", ImageView.class);
    target.txtUpLoading = Utils.findRequiredViewAsType(source, R.id.txt_up_loading, "field 'txtUpLoading'", TextView.class);
    target.imgGo3 = Utils.findRequiredViewAsType(source, R.id.img_go3, "field 'imgGo3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_old_man, "field 'mOldMan' and method 'onClick'");
    target.mOldMan = Utils.castView(view, R.id.rl_old_man, "field 'mOldMan'", RelativeLayout.class);
    view2131558561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgOldMan = Utils.findRequiredViewAsType(source, R.id.img_old_man, "field 'imgOldMan'", ImageView.class);
    target.txtOldMan = Utils.findRequiredViewAsType(source, R.id.txt_old_man, "field 'txtOldMan'", TextView.class);
    target.imgGo4 = Utils.findRequiredViewAsType(source, R.id.img_go4, "field 'imgGo4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Field references are cleared so the activity no longer holds the views.
    target.mLoginOut = null;
    target.mScanCode = null;
    target.imgScanCode = null;
    target.txtScanCode = null;
    target.imgGo1 = null;
    target.mMessage = null;
    target.imgMessage = null;
    target.txtMessage = null;
    target.imgGo2 = null;
    target.mUpLoading = null;
    target.imgUpLoading = null;
    target.txtUpLoading = null;
    target.imgGo3 = null;
    target.mOldMan = null;
    target.imgOldMan = null;
    target.txtOldMan = null;
    target.imgGo4 = null;

    // Each listener is removed so the view can no longer call into the activity, and then its
    // reference is dropped.
    view2131558548.setOnClickListener(null);
    view2131558548 = null;
    view2131558549.setOnClickListener(null);
    view2131558549 = null;
    view2131558553.setOnClickListener(null);
    view2131558553 = null;
    view2131558557.setOnClickListener(null);
    view2131558557 = null;
    view2131558561.setOnClickListener(null);
    view2131558561 = null;

    this.target = null;
  }
}
