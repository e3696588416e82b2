/*
 * Binds the handle screen's twelve views into the activity's fields and sends clicks on the back
 * image, the add image and the order button to its onViewClicked; unbind reverses both. Each
 * clickable view is found untyped, cast into its field and also kept here, because unbind nulls
 * the target's fields before it detaches the listeners. A second unbind throws.
 */
package com.edu.community_repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.community_repair.R;

public class HandleActivity_ViewBinding implements Unbinder {
  private HandleActivity target;

  private View imageViewBackView;

  private View imageAddView;

  private View buttonOrderView;

  /**
   * Lookups are rooted at the window's decor view, which holds the layout only after the content
   * view has been set.
   */
  @UiThread
  public HandleActivity_ViewBinding(HandleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandleActivity_ViewBinding(final HandleActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a view missing from the layout or of the wrong class makes
    // ButterKnife throw with the quoted field description.
    target.layoutStatusBar = Utils.findRequiredViewAsType(source, R.id.layoutStatusBar, "field 'layoutStatusBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.textViewEdit = Utils.findRequiredViewAsType(source, R.id.textViewEdit, "field 'textViewEdit'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textNo = Utils.findRequiredViewAsType(source, R.id.textNo, "field 'textNo'", TextView.class);
    target.editProblem = Utils.findRequiredViewAsType(source, R.id.editProblem, "field 'editProblem'", EditText.class);
    // The add image shares onViewClicked with the other two clickable views, and the handler tells
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.imageAdd, "field 'imageAdd' and method 'onViewClicked'");
    target.imageAdd = Utils.castView(view, R.id.imageAdd, "field 'imageAdd'", ImageView.class);
    imageAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewParts = Utils.findRequiredViewAsType(source, R.id.recyclerViewParts, "field 'recyclerViewParts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.buttonOrder, "field 'buttonOrder' and method 'onViewClicked'");
    target.buttonOrder = Utils.castView(view, R.id.buttonOrder, "field 'buttonOrder'", Button.class);
    buttonOrderView = view;
    // The debounced listener drops a quick second tap, so a double tap on the order button reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewPrice1 = Utils.findRequiredViewAsType(source, R.id.textViewPrice1, "field 'textViewPrice1'", TextView.class);
    target.layoutPriceCount = Utils.findRequiredViewAsType(source, R.id.layoutPriceCount, "field 'layoutPriceCount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandleActivity target = this.target;
    // This guard stops a second unbind before it reaches the saved views below, which are null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutStatusBar = null;
    target.imageViewBack = null;
    target.imageViewIcon = null;
    target.textViewEdit = null;
    target.textViewTitle = null;
    target.textNo = null;
    target.editProblem = null;
    target.imageAdd = null;
    target.recyclerViewParts = null;
    target.buttonOrder = null;
    target.textViewPrice1 = null;
    target.layoutPriceCount = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so the
    // views no longer keep it reachable.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    imageAddView.setOnClickListener(null);
    imageAddView = null;
    buttonOrderView.setOnClickListener(null);
    buttonOrderView = null;
  }
}
