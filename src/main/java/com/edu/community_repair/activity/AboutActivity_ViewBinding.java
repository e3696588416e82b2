/*
 * Connects AboutActivity's annotated fields and click handler to the views in its layout. The
 * constructor finds each view by id in the given root, which by default is the window's decor
 * view, and stores it in the matching activity field. The four clickable views also get a
 * debouncing listener that forwards to onViewClicked, and a reference is kept to each so unbind
 * can detach it. Binding has to happen after the content view is set, and unbind may be called
 * only once.
 */
package com.edu.community_repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.community_repair.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks this binding as already released.
   */
  private AboutActivity target;

  /**
   * The four view fields below are kept only so unbind can remove the click listeners set on them.
   */
  private View imageViewBackView;

  private View layoutFunctionIntroductionView;

  private View layoutUserUsageProtocolView;

  private View layoutPrivacyPolicyAndLegalStatementView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The Required lookups fail at once when the id is missing or the view has a different type;
    // the string names the field in that error.
    target.layoutStatusBar = Utils.findRequiredViewAsType(source, R.id.layoutStatusBar, "field 'layoutStatusBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewBack, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    imageViewBackView = view;
    // The debouncing listener passes clicks that follow one another very quickly only once to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewEdit = Utils.findRequiredViewAsType(source, R.id.textViewEdit, "field 'textViewEdit'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutFunctionIntroduction, "field 'layoutFunctionIntroduction' and method 'onViewClicked'");
    target.layoutFunctionIntroduction = Utils.castView(view, R.id.layoutFunctionIntroduction, "field 'layoutFunctionIntroduction'", RelativeLayout.class);
    layoutFunctionIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutUserUsageProtocol, "field 'layoutUserUsageProtocol' and method 'onViewClicked'");
    target.layoutUserUsageProtocol = Utils.castView(view, R.id.layoutUserUsageProtocol, "field 'layoutUserUsageProtocol'", RelativeLayout.class);
    layoutUserUsageProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPrivacyPolicyAndLegalStatement, "field 'layoutPrivacyPolicyAndLegalStatement' and method 'onViewClicked'");
    target.layoutPrivacyPolicyAndLegalStatement = Utils.castView(view, R.id.layoutPrivacyPolicyAndLegalStatement, "field 'layoutPrivacyPolicyAndLegalStatement'", RelativeLayout.class);
    layoutPrivacyPolicyAndLegalStatementView = view;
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
    AboutActivity target = this.target;
    // A second unbind reaches this check after target was set to null, so it throws rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after they are released.
    target.layoutStatusBar = null;
    target.imageViewBack = null;
    target.textViewEdit = null;
    target.textViewTitle = null;
    target.layoutFunctionIntroduction = null;
    target.layoutUserUsageProtocol = null;
    target.layoutPrivacyPolicyAndLegalStatement = null;

    // Removing each listener ends the listener's reference to the activity, which the view would
    // otherwise keep.
    imageViewBackView.setOnClickListener(null);
    imageViewBackView = null;
    layoutFunctionIntroductionView.setOnClickListener(null);
    layoutFunctionIntroductionView = null;
    layoutUserUsageProtocolView.setOnClickListener(null);
    layoutUserUsageProtocolView = null;
    layoutPrivacyPolicyAndLegalStatementView.setOnClickListener(null);
    layoutPrivacyPolicyAndLegalStatementView = null;
  }
}
