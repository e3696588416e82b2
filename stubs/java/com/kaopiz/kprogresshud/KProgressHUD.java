// Stands in for KProgressHUD (com.kaopiz.kprogresshud): a small replacement written from this
// app's calls. show() puts a spinner in a dialog over the screen until dismiss().
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class KProgressHUD {
    private final Context context;
    private Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /**
     * 只有转圈一种
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public KProgressHUD show() {
        dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public enum Style {
        SPIN_INDETERMINATE
    }
}
