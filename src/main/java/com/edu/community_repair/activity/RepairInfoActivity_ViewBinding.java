/*
 * Connects RepairInfoActivity's annotated fields to views in its layout and routes clicks on the
 * back, repair, re-dispatch and dispatch views to onViewClicked. The constructor looks up each
 * view by ID under a root view and assigns it straight into the activity's fields. It also keeps
 * the four clickable views so their listeners can be removed later. unbind reverses all of this:
 * it nulls every field, detaches the listeners, and can succeed only once per instance.
 */
package com.edu.community_repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.community_repair.R;
import com.joooonho.SelectableRoundedImageView;

public class RepairInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as its guard against a second call.
   */
  private RepairInfoActivity target;

  /**
   * Held separately from the activity's fields so that unbind can still remove the listeners after
   * those fields are nulled.
   */
  private View imageViewBackView;
  private View buttonRepairView;
  private View buttonReDispatchView;
  private View buttonDispatchView;

  @UiThread
  public RepairInfoActivity_ViewBinding(RepairInfoActivity target) {
    // Uses the window's decor view as the root, so the lookups succeed only once the layout has
    // been inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairInfoActivity_ViewBinding(final RepairInfoActivity target, View source) {
    this.target = target;

    // The required lookup throws with the quoted description if the ID is absent from the layout
    // or the view has a different type.
    target.layoutStatusBar = Utils.findRequiredViewAsType(source, R.id.layoutStatusBar, "field 'layoutStatusBar'", RelativeLayout.class);
    View view;
    // Clickable views are first found as a plain View and then cast, so the untyped reference can
    // be kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textViewStatus, "field 'textViewStatus'", TextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textViewPhone, "field 'textViewPhone'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
    target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerViewImage, "field 'recyclerViewImage'", RecyclerView.class);
    target.recyclerViewRepairItem = Utils.findRequiredViewAsType(source, R.id.recyclerViewRepairItem, "field 'recyclerViewRepairItem'", RecyclerView.class);
    target.layoutRepairItem = Utils.findRequiredViewAsType(source, R.id.layoutRepairItem, "field 'layoutRepairItem'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonRepair, "field 'buttonRepair' and method 'onViewClicked'");
    target.buttonRepair = Utils.castView(view, R.id.buttonRepair, "field 'buttonRepair'", Button.class);
    buttonRepairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonReDispatch, "field 'buttonReDispatch' and method 'onViewClicked'");
    target.buttonReDispatch = Utils.castView(view, R.id.buttonReDispatch, "field 'buttonReDispatch'", Button.class);
    buttonReDispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonDispatch, "field 'buttonDispatch' and method 'onViewClicked'");
    target.buttonDispatch = Utils.castView(view, R.id.buttonDispatch, "field 'buttonDispatch'", Button.class);
    buttonDispatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layoutBottom, "field 'layoutBottom'", LinearLayout.class);
    target.textViewNo = Utils.findRequiredViewAsType(source, R.id.textViewNo, "field 'textViewNo'", TextView.class);
    target.imageViewHead = Utils.findRequiredViewAsType(source, R.id.imageViewHead, "field 'imageViewHead'", SelectableRoundedImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.textName, "field 'textName'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.textTime, "field 'textTime'", TextView.class);
    target.layoutRepairer = Utils.findRequiredViewAsType(source, R.id.layoutRepairer, "field 'layoutRepairer'", LinearLayout.class);
    target.textViewAcceptTime = Utils.findRequiredViewAsType(source, R.id.textViewAcceptTime, "field 'textViewAcceptTime'", TextView.class);
    target.textViewCompleteTime = Utils.findRequiredViewAsType(source, R.id.textViewCompleteTime, "field 'textViewCompleteTime'", TextView.class);
    target.textViewProcessFeedback = Utils.findRequiredViewAsType(source, R.id.textViewProcessFeedback, "field 'textViewProcessFeedback'", TextView.class);
    target.layoutRepairResult = Utils.findRequiredViewAsType(source, R.id.layoutRepairResult, "field 'layoutRepairResult'", LinearLayout.class);
    target.textViewComeFrom = Utils.findRequiredViewAsType(source, R.id.textViewComeFrom, "field 'textViewComeFrom'", TextView.class);
    target.textViewDispatchMan = Utils.findRequiredViewAsType(source, R.id.textViewDispatchMan, "field 'textViewDispatchMan'", TextView.class);
    target.textViewDispatchTime = Utils.findRequiredViewAsType(source, R.id.textViewDispatchTime, "field 'textViewDispatchTime'", TextView.class);
    target.layoutDispatchInfo = Utils.findRequiredViewAsType(source, R.id.layoutDispatchInfo, "field 'layoutDispatchInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairInfoActivity target = this.target;
    // A second unbind throws instead of operating on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that the guard above trips on any later call.
    this.target = null;

    target.layoutStatusBar = null;
    target.imageViewBack = null;
    target.textViewStatus = null;
    target.textViewAddress = null;
    target.textViewName = null;
    target.textViewPhone = null;
    target.textViewTitle = null;
    target.textViewDesc = null;
    target.recyclerViewImage = null;
    target.recyclerViewRepairItem = null;
    target.layoutRepairItem = null;
    target.buttonRepair = null;
    target.buttonReDispatch = null;
    target.buttonDispatch = null;
    target.layoutBottom = null;
    target.textViewNo = null;
    target.imageViewHead = null;
    target.textName = null;
    target.textPhone = null;
    target.textTime = null;
    target.layoutRepairer = null;
    target.textViewAcceptTime = null;
    target.textViewCompleteTime = null;
    target.textViewProcessFeedback = null;
    target.layoutRepairResult = null;
    target.textViewComeFrom = null;
    target.textViewDispatchMan = null;
    target.textViewDispatchTime = null;
    target.layoutDispatchInfo = null;

    // Removing the listeners stops these views from holding callbacks that reach back into the
    // activity.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    buttonRepairView.setOnClickListener(null);
    buttonRepairView = null;
    buttonReDispatchView.setOnClickListener(null);
    buttonReDispatchView = null;
    buttonDispatchView.setOnClickListener(null);
    buttonDispatchView = null;
  }
}
