package com.edu.community_repair.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.community_repair.MyApplication;
import com.edu.community_repair.R;
import com.edu.community_repair.base.BaseActivity;
import com.edu.community_repair.bean.LoginBackBean;
import com.edu.community_repair.retrofitUtil.RetrofitFactory;
import com.edu.community_repair.util.SharedPreferencesHelper;
import com.edu.community_repair.util.etoast2.EToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher screen. The first start goes to the guide, a stored token goes straight to the home
 * screen, and otherwise the account and password form is shown.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.editTextAccount)
    EditText editTextAccount;
    @BindView(R.id.editTextPassword)
    EditText editTextPassword;
    @BindView(R.id.buttonLogin)
    Button buttonLogin;

    @Override
    protected int initContentView() {
        // BaseActivity sets this layout before initView, so it is returned even when the screen
        // moves on at once.
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        SharedPreferencesHelper helper = new SharedPreferencesHelper(MyApplication.myApplication, "COMMUNITY_REPAIR_SHAREDPREFERENCES");
        // 第一次进入应用先看引导页，GuideActivity 最后一页会把 ISFIRSTIN 存为 false
        if ((boolean) helper.getSharedPreference("ISFIRSTIN", true)) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }
        // 已登录过直接进入首页
        String token = (String) helper.getSharedPreference("token", "");
        if (!token.equals("")) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @OnClick({R.id.buttonLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buttonLogin:
                String account = editTextAccount.getText().toString();
                String password = editTextPassword.getText().toString();
                if (account.equals("") || password.equals("")) {
                    EToastUtils.show("请输入账号和密码");
                } else {
                    // Both callbacks dismiss it, so it is created before the request.
                    svProgressHUD = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                    login(account, password);
                }
                break;
        }
    }

    // 登录
    private void login(String account, String password) {
        RetrofitFactory.getInstance().getService().login(account, password).enqueue(new Callback<LoginBackBean>() {
            @Override
            public void onResponse(Call<LoginBackBean> call, Response<LoginBackBean> response) {
                svProgressHUD.dismiss();
                if (response.code() == SUCCESS_CODE) {
                    LoginBackBean bean = response.body();
                    if (bean.getCode().equals("200")) {
                        // The token goes with every later request, and isZg picks the tabs and
                        // buttons of the supervisor or of a repair staff member.
                        SharedPreferencesHelper helper = new SharedPreferencesHelper(MyApplication.myApplication, "COMMUNITY_REPAIR_SHAREDPREFERENCES");
                        helper.put("token", bean.getData().getToken());
                        helper.put("isZg", bean.getData().getIsZg());
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        EToastUtils.show(bean.getMessage());
                    }
                } else {
                    EToastUtils.show(response.message());
                }
            }

            @Override
            public void onFailure(Call<LoginBackBean> call, Throwable t) {
                svProgressHUD.dismiss();
            }
        });
    }
}
