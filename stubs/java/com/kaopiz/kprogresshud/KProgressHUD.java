// Stands in for KProgressHUD (com.kaopiz.kprogresshud): a small replacement written from this
// app's calls. The app never shows it, so the dialog is only built and dismissed.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class KProgressHUD {
    private final Dialog dialog;

    private KProgressHUD(Context context) {
        dialog = new Dialog(context);
        dialog.setCancelable(false);
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    public KProgressHUD setStyle(Style style) {
        // 只有转圈一种
        ProgressBar progressBar = new ProgressBar(dialog.getContext());
        progressBar.setIndeterminate(true);
        dialog.setContentView(progressBar);
        return this;
    }

    /**
     * 没在显示时什么也不做
     */
    public void dismiss() {
        dialog.dismiss();
    }

    public enum Style {
        SPIN_INDETERMINATE
    }
}
