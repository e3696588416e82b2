/*
 * Connects a PartsActivity to its layout: it looks up each view by id under a source view, stores
 * it in the matching activity field, and routes clicks on the back icon, select-all row and
 * confirm button to onViewClicked. Those three views are also kept in this object, so unbind can
 * clear their listeners after the activity's fields have been nulled. unbind works once and clears
 * both the activity fields and the listeners.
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

public class PartsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private PartsActivity target;

  private View imageViewBackView;

  private View layoutSelectAllView;

  private View buttonSelectView;

  @UiThread
  public PartsActivity_ViewBinding(PartsActivity target) {
    // Searches the activity window's decor view, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartsActivity_ViewBinding(final PartsActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is absent or the view has a different
    // type.
    target.layoutStatusBar = Utils.findRequiredViewAsType(source, R.id.layoutStatusBar, "field 'layoutStatusBar'", RelativeLayout.class);
    // Looked up as a plain View first, because the same instance is needed both for the typed
    // field and for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.imageViewIcon, "field 'imageViewIcon'", ImageView.class);
    target.textViewEdit = Utils.findRequiredViewAsType(source, R.id.textViewEdit, "field 'textViewEdit'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.recyclerViewParts = Utils.findRequiredViewAsType(source, R.id.recyclerViewParts, "field 'recyclerViewParts'", RecyclerView.class);
    target.imageViewSelectAll = Utils.findRequiredViewAsType(source, R.id.imageViewSelectAll, "field 'imageViewSelectAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layoutSelectAll, "field 'layoutSelectAll' and method 'onViewClicked'");
    target.layoutSelectAll = Utils.castView(view, R.id.layoutSelectAll, "field 'layoutSelectAll'", LinearLayout.class);
    layoutSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSelect, "field 'buttonSelect' and method 'onViewClicked'");
    target.buttonSelect = Utils.castView(view, R.id.buttonSelect, "field 'buttonSelect'", Button.class);
    buttonSelectView = view;
    // Clicking the confirm button leads onViewClicked to post the selection and finish the
    // activity.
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
    PartsActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even if a later step fails.
    this.target = null;

    target.layoutStatusBar = null;
    target.imageViewBack = null;
    target.imageViewIcon = null;
    target.textViewEdit = null;
    target.textViewTitle = null;
    target.recyclerViewParts = null;
    target.imageViewSelectAll = null;
    target.layoutSelectAll = null;
    target.buttonSelect = null;
    target.textViewPrice1 = null;
    target.layoutPriceCount = null;

    // Uses the saved references, since the activity's own fields for these views were nulled just
    // above.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    layoutSelectAllView.setOnClickListener(null);
    layoutSelectAllView = null;
    buttonSelectView.setOnClickListener(null);
    buttonSelectView = null;
  }
}
