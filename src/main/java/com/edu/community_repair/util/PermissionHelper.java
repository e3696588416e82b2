/*
 * Asks for storage read and write permissions and reports the result through a callback. One
 * shared instance keeps the latest Activity and, while a request is open, the callback waiting for
 * it. The Activity or Fragment must forward the system's answer to onRequestPermissionsResult for
 * that callback to run. When both permissions are already held, the callback fires at once and no
 * dialog is shown.
 */
package com.edu.community_repair.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限申请。只有一个实例，BaseActivity 和 BaseFragment 把申请结果转给它
 */
public class PermissionHelper {

    /**
     * Results that carry any other request code are ignored.
     */
    private static final int REQUEST_CODE_STORAGE = 100;
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static PermissionHelper instance;

    private Activity activity;
    // 等待申请结果的回调
    private PermissionVerifyCallBack callBack;

    private PermissionHelper() {
    }

    /**
     * 每次调用都换成传入的 activity
     */
    public static PermissionHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new PermissionHelper();
        }
        // The activity is replaced on every call, so checks and requests use whichever Activity
        // asked last.
        instance.activity = activity;
        return instance;
    }

    /**
     * 存储权限：已授予直接回调 onPermissionGet，否则向用户申请
     */
    public void requestStoragePermission(PermissionVerifyCallBack callBack) {
        boolean granted = true;
        for (String permission : STORAGE_PERMISSIONS) {
            // One missing permission is enough for the dialog to ask for both.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            callBack.onPermissionGet();
        } else {
            this.callBack = callBack;
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
        }
    }

    /**
     * 申请结果：全部授予回调 onPermissionGet，否则 onPermissionLost
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE_STORAGE || callBack == null) {
            return;
        }
        // Cleared before the callback runs, so a repeated result is ignored and a new request made
        // inside the callback is kept.
        PermissionVerifyCallBack pending = callBack;
        callBack = null;
        // An empty result array, which the platform gives when the request is cancelled, counts as
        // denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            pending.onPermissionGet();
        } else {
            pending.onPermissionLost();
        }
    }

    public interface PermissionVerifyCallBack {
        void onPermissionGet();

        void onPermissionLost();
    }
}
