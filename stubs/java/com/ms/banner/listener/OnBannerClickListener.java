// Stands in for the Banner library's listener.OnBannerClickListener (com.ms.banner): a small
// replacement written from this app's calls.
package com.ms.banner.listener;

import android.view.View;

public interface OnBannerClickListener {
    void onBannerClick(View view, int position);
}
