// Stands in for KProgressHUD (com.kaopiz.kprogresshud): a small replacement written from this
// app's calls. The app never shows it, so there is nothing to build or dismiss.
package com.kaopiz.kprogresshud;

import android.content.Context;

public class KProgressHUD {

    public static KProgressHUD create(Context context) {
        return new KProgressHUD();
    }

    /**
     * 只有转圈一种
     */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    public void dismiss() {
    }

    public enum Style {
        SPIN_INDETERMINATE
    }
}
