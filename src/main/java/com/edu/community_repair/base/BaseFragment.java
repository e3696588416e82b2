/*
 * Base for fragments. Subclasses put their view setup in initView, which runs from
 * onActivityCreated, after the fragment's view and its host activity exist. Permission results are
 * passed on to the PermissionHelper for the host activity.
 */
package com.edu.community_repair.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.edu.community_repair.constant.Constant;
import com.edu.community_repair.util.PermissionHelper;

public abstract class BaseFragment extends Fragment implements Constant {

    /**
     * 初始化界面中的控件或其他与界面相关的操作，比如网络请求配置，初始化fragment或适配器等
     */
    protected abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initView is called here rather than in onCreate, because no view exists yet during
        // onCreate.
        super.onActivityCreated(savedInstanceState);

        // 初始化控件
        initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request Permissions
        PermissionHelper.getInstance(getActivity()).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
