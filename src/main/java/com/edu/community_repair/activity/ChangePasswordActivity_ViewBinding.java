/*
 * Connects ChangePasswordActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id in the given root, which defaults to the window's decor
 * view, and stores it in the activity. Only the back arrow and the header's edit text get
 * debouncing listeners, which forward to onViewClicked. The three password fields are looked up
 * and stored with no listener. unbind reverses all of this once; calling it again throws.
 */
package com.edu.community_repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.community_repair.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ChangePasswordActivity target;

  /**
   * Kept only so unbind can take the listener off the back arrow.
   */
  private View imageViewBackView;

  /**
   * Kept only so unbind can take the listener off the submit text.
   */
  private View textViewEditView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Searching from the decor view covers every view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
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
    // The header text gets a listener here because onViewClicked treats it as the submit button.
    view = Utils.findRequiredView(source, R.id.textViewEdit, "field 'textViewEdit' and method 'onViewClicked'");
    target.textViewEdit = Utils.castView(view, R.id.textViewEdit, "field 'textViewEdit'", TextView.class);
    textViewEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    // A missing or wrongly typed id makes this lookup fail at bind time, not when the field is
    // first read.
    target.editTextOldPassword = Utils.findRequiredViewAsType(source, R.id.editTextOldPassword, "field 'editTextOldPassword'", EditText.class);
    target.editTextNewPassword = Utils.findRequiredViewAsType(source, R.id.editTextNewPassword, "field 'editTextNewPassword'", EditText.class);
    target.editTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.editTextConfirmPassword, "field 'editTextConfirmPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Throws on a second unbind because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutStatusBar = null;
    target.imageViewBack = null;
    target.textViewEdit = null;
    target.textViewTitle = null;
    target.editTextOldPassword = null;
    target.editTextNewPassword = null;
    target.editTextConfirmPassword = null;

    // Detaching the listeners drops their references to the activity.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    textViewEditView.setOnClickListener(null);
    textViewEditView = null;
  }
}
