// Stands in for LitePal (org.litepal): a small replacement written from this app's calls. The app
// only initializes it and uses no database through it.
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context context) {
        LitePal.context = context;
    }
}
