/*
 * Binds the feedback screen's views into the activity's fields and sends clicks on the back image
 * and the add button to its onViewClicked; unbind reverses both. Each clickable view is looked up
 * untyped, cast into its field and also kept in a field here, so unbind can still reach it after
 * the target's fields are cleared. The binding allows only one unbind.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View imageViewBackView;

  private View buttonAddView;

  /**
   * The window's decor view is used as the lookup root, so the content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.layoutStatusBar = Utils.findRequiredViewAsType(source, R.id.layoutStatusBar, "field 'layoutStatusBar'", RelativeLayout.class);
    // A missing view, or one of the wrong class, makes ButterKnife throw with this description in
    // the message. The same instance is then both cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewEdit = Utils.findRequiredViewAsType(source, R.id.textViewEdit, "field 'textViewEdit'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.editTextProblem = Utils.findRequiredViewAsType(source, R.id.editTextProblem, "field 'editTextProblem'", EditText.class);
    target.textViewTextCount = Utils.findRequiredViewAsType(source, R.id.textViewTextCount, "field 'textViewTextCount'", TextView.class);
    target.recyclerViewTakePhoto = Utils.findRequiredViewAsType(source, R.id.recyclerViewTakePhoto, "field 'recyclerViewTakePhoto'", RecyclerView.class);
    target.textViewImageCount = Utils.findRequiredViewAsType(source, R.id.textViewImageCount, "field 'textViewImageCount'", TextView.class);
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editTextPhone, "field 'editTextPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttonAdd, "field 'buttonAdd' and method 'onViewClicked'");
    target.buttonAdd = Utils.castView(view, R.id.buttonAdd, "field 'buttonAdd'", Button.class);
    buttonAddView = view;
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
    FeedbackActivity target = this.target;
    // A second call finds target already null and throws here rather than failing on the nulled
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutStatusBar = null;
    target.imageViewBack = null;
    target.textViewEdit = null;
    target.textViewTitle = null;
    target.editTextProblem = null;
    target.textViewTextCount = null;
    target.recyclerViewTakePhoto = null;
    target.textViewImageCount = null;
    target.editTextPhone = null;
    target.buttonAdd = null;

    // Listeners are removed through the views saved in this class, because the target's fields
    // were just nulled. This stops the views from keeping the activity reachable.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    buttonAddView.setOnClickListener(null);
    buttonAddView = null;
  }
}
