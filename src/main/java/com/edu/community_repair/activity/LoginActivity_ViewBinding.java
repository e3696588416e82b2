/*
 * Finds LoginActivity's two text fields and its login button under a root view and sends button
 * clicks to onViewClicked; unbind clears the fields and the listener, and it may run only once.
 */
package com.edu.community_repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.community_repair.R;

/**
 * Connects LoginActivity's form fields to the views. Only the login button gets a click listener.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View buttonLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.editTextAccount = Utils.findRequiredViewAsType(source, R.id.editTextAccount, "field 'editTextAccount'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editTextPassword, "field 'editTextPassword'", EditText.class);
    // One lookup serves both the field and the click method, which is why the failure description
    // names both.
    view = Utils.findRequiredView(source, R.id.buttonLogin, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = Utils.castView(view, R.id.buttonLogin, "field 'buttonLogin'", Button.class);
    buttonLoginView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls
    // onViewClicked once.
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
    LoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding stops holding the activity even while the fields are being
    // nulled.
    this.target = null;

    target.editTextAccount = null;
    target.editTextPassword = null;
    target.buttonLogin = null;

    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
  }
}
