/*
 * Connects MainActivity's bound fields and click handler to the views in a layout tree, and undoes
 * that link later. The constructor looks up each required view by id and casts it to the field's
 * type. For the eight clickable views it also keeps its own reference and installs a debouncing
 * listener that forwards to onViewClicked. unbind clears the activity's fields and those
 * listeners, and it can run only once because it nulls target first.
 */
package com.edu.community_repair.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.community_repair.R;
import com.joooonho.SelectableRoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private MainActivity target;

  /**
   * These keep the views that received listeners, so unbind can still detach the listeners after
   * the activity's fields have been nulled.
   */
  private View imageViewMyClickable;
  private View layoutChangePasswordClickable;
  private View layoutFeedbackClickable;
  private View layoutAboutClickable;
  private View layoutDeleteCacheClickable;
  private View layoutLeftClickable;
  private View textViewLogoutClickable;
  private View imageViewHeadClickable;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.layoutStatusBar = Utils.findRequiredViewAsType(source, R.id.layoutStatusBar, "field 'layoutStatusBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewMy, "field 'imageViewMy' and method 'onViewClicked'");
    target.imageViewMy = Utils.castView(view, R.id.imageViewMy, "field 'imageViewMy'", ImageView.class);
    imageViewMyClickable = view;
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has
    // handled the first one, and it shares that state across all such listeners, so a double tap
    // cannot start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextSearch = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'editTextSearch'", EditText.class);
    target.tabLayoutSlidingTabs = Utils.findRequiredViewAsType(source, R.id.tabLayout_sliding_tabs, "field 'tabLayoutSlidingTabs'", TabLayout.class);
    target.viewPagerOrder = Utils.findRequiredViewAsType(source, R.id.viewPagerOrder, "field 'viewPagerOrder'", ViewPager.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textViewPhone, "field 'textViewPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutChangePassword, "field 'layoutChangePassword' and method 'onViewClicked'");
    target.layoutChangePassword = Utils.castView(view, R.id.layoutChangePassword, "field 'layoutChangePassword'", LinearLayout.class);
    layoutChangePasswordClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFeedback, "field 'layoutFeedback' and method 'onViewClicked'");
    target.layoutFeedback = Utils.castView(view, R.id.layoutFeedback, "field 'layoutFeedback'", LinearLayout.class);
    layoutFeedbackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutAbout, "field 'layoutAbout' and method 'onViewClicked'");
    target.layoutAbout = Utils.castView(view, R.id.layoutAbout, "field 'layoutAbout'", LinearLayout.class);
    layoutAboutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutDeleteCache, "field 'layoutDeleteCache' and method 'onViewClicked'");
    target.layoutDeleteCache = Utils.castView(view, R.id.layoutDeleteCache, "field 'layoutDeleteCache'", LinearLayout.class);
    layoutDeleteCacheClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The drawer panel gets a listener too, so its clicks reach onViewClicked, where they are
    // ignored.
    view = Utils.findRequiredView(source, R.id.layoutLeft, "field 'layoutLeft' and method 'onViewClicked'");
    target.layoutLeft = Utils.castView(view, R.id.layoutLeft, "field 'layoutLeft'", LinearLayout.class);
    layoutLeftClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.textViewLogout, "field 'textViewLogout' and method 'onViewClicked'");
    target.textViewLogout = Utils.castView(view, R.id.textViewLogout, "field 'textViewLogout'", TextView.class);
    textViewLogoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewHead, "field 'imageViewHead' and method 'onViewClicked'");
    target.imageViewHead = Utils.castView(view, R.id.imageViewHead, "field 'imageViewHead'", SelectableRoundedImageView.class);
    imageViewHeadClickable = view;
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
    MainActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object still exists.
    target.layoutStatusBar = null;
    target.imageViewMy = null;
    target.editTextSearch = null;
    target.tabLayoutSlidingTabs = null;
    target.viewPagerOrder = null;
    target.textViewName = null;
    target.textViewPhone = null;
    target.layoutChangePassword = null;
    target.layoutFeedback = null;
    target.layoutAbout = null;
    target.layoutDeleteCache = null;
    target.layoutLeft = null;
    target.drawerLayout = null;
    target.textViewLogout = null;
    target.refreshLayout = null;
    target.imageViewHead = null;

    // Detaching each listener removes the views' references back to the activity through the
    // anonymous listener classes.
    imageViewMyClickable.setOnClickListener(null);
    imageViewMyClickable = null;
    layoutChangePasswordClickable.setOnClickListener(null);
    layoutChangePasswordClickable = null;
    layoutFeedbackClickable.setOnClickListener(null);
    layoutFeedbackClickable = null;
    layoutAboutClickable.setOnClickListener(null);
    layoutAboutClickable = null;
    layoutDeleteCacheClickable.setOnClickListener(null);
    layoutDeleteCacheClickable = null;
    layoutLeftClickable.setOnClickListener(null);
    layoutLeftClickable = null;
    textViewLogoutClickable.setOnClickListener(null);
    textViewLogoutClickable = null;
    imageViewHeadClickable.setOnClickListener(null);
    imageViewHeadClickable = null;
  }
}
