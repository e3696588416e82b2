/*
 * Connects DispatchActivity's annotated fields to views found under a root view, and routes clicks
 * on the back image, the time text and the dispatch button to onViewClicked. Each required view is
 * looked up by id and cast, and the lookup fails with a message naming the field if the view is
 * missing or of the wrong type. unbind undoes all of it by clearing the fields and the three click
 * listeners, and it may run only once.
 */
package com.edu.community_repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.community_repair.R;

public class DispatchActivity_ViewBinding implements Unbinder {
  private DispatchActivity target;

  /**
   * Keeps the three clicked views so unbind can remove their listeners: this one is the time text
   * view, the next the back image, the last the dispatch button.
   */
  private View view2131231058;

  private View view2131230867;

  private View view2131230779;

  @UiThread
  public DispatchActivity_ViewBinding(DispatchActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchActivity_ViewBinding(final DispatchActivity target, View source) {
    this.target = target;

    View view;
    target.layoutStatusBar = Utils.findRequiredViewAsType(source, R.id.layoutStatusBar, "field 'layoutStatusBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    view2131230867 = view;
    // DebouncingOnClickListener drops a repeat click that arrives right after another, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textNo = Utils.findRequiredViewAsType(source, R.id.textNo, "field 'textNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textStartTime, "field 'textStartTime' and method 'onViewClicked'");
    target.textStartTime = Utils.castView(view, R.id.textStartTime, "field 'textStartTime'", TextView.class);
    view2131231058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textRemark = Utils.findRequiredViewAsType(source, R.id.textRemark, "field 'textRemark'", EditText.class);
    target.recyclerViewRepairer = Utils.findRequiredViewAsType(source, R.id.recyclerViewRepairer, "field 'recyclerViewRepairer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buttonDispatch, "field 'buttonDispatch' and method 'onViewClicked'");
    target.buttonDispatch = Utils.castView(view, R.id.buttonDispatch, "field 'buttonDispatch'", Button.class);
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutStatusBar = null;
    target.imageViewBack = null;
    target.textViewTitle = null;
    target.textNo = null;
    target.textStartTime = null;
    target.textRemark = null;
    target.recyclerViewRepairer = null;
    target.buttonDispatch = null;

    // Listeners are removed so these views no longer call back into the activity after unbinding.
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
  }
}
