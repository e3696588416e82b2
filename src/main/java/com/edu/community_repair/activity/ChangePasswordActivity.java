/*
 * Lets a signed-in user change their password. The confirm button in the header checks the three
 * fields, shows a spinner held in the inherited svProgressHUD field and sends the old and new
 * passwords through the Retrofit service. The callback must dismiss that same spinner in both
 * outcomes. On success the user is told to sign in again: the stored token is removed, an event
 * asks the main screen to close, and the login screen opens.
 */
package com.edu.community_repair.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.community_repair.MyApplication;
import com.edu.community_repair.R;
import com.edu.community_repair.base.BaseActivity;
import com.edu.community_repair.bean.BaseBackBean;
import com.edu.community_repair.customview.alertview.AlertView;
import com.edu.community_repair.retrofitUtil.RetrofitFactory;
import com.edu.community_repair.util.AndroidUtil;
import com.edu.community_repair.util.MessageEvent;
import com.edu.community_repair.util.SharedPreferencesHelper;
import com.edu.community_repair.util.etoast2.EToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.layoutStatusBar)
    RelativeLayout layoutStatusBar;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewEdit)
    TextView textViewEdit;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.editTextOldPassword)
    EditText editTextOldPassword;
    @BindView(R.id.editTextNewPassword)
    EditText editTextNewPassword;
    @BindView(R.id.editTextConfirmPassword)
    EditText editTextConfirmPassword;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        AndroidUtil.setRelativeLayoutStatusBarViewHeight(this, layoutStatusBar);
        textViewTitle.setText("修改密码");
        // The header's edit slot serves as this form's submit button.
        textViewEdit.setText("确定");
    }

    @OnClick({R.id.imageViewBack, R.id.textViewEdit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewBack:
                finish();
                break;
            case R.id.textViewEdit:
                // Sends only when the old and new fields are filled and the new one matches the
                // confirmation: old "a", new "b", confirm "b" sends; confirm "c" does nothing and
                // shows no message.
                if (!editTextOldPassword.getText().toString().equals("")
                        && !editTextNewPassword.getText().toString().equals("")
                        && editTextNewPassword.getText().toString().equals(editTextConfirmPassword.getText().toString())) {
                    // Kept in the inherited field because the asynchronous callbacks dismiss it
                    // later.
                    svProgressHUD = KProgressHUD.create(ChangePasswordActivity.this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
                    changePassword();
                }
                break;
        }
    }

    /**
     * 修改密码
     */
    private void changePassword() {
        // Reads the fields again when the call is made; enqueue runs the request in the background
        // and delivers the result to the callback.
        RetrofitFactory.getInstance().getService().updatePassword(editTextOldPassword.getText().toString(), editTextNewPassword.getText().toString())
                .enqueue(new Callback<BaseBackBean>() {
                    @Override
                    public void onResponse(Call<BaseBackBean> call, Response<BaseBackBean> response) {
                        svProgressHUD.dismiss();
                        // Two checks: first the HTTP status must match SUCCESS_CODE, then the
                        // body's own code decides whether the change succeeded, the session
                        // expired or the server rejected it.
                        if (response.code() == SUCCESS_CODE) {
                            BaseBackBean bean = response.body();
                            if (bean.getCode().equals("200")) {
                                // The alert cannot be cancelled, so the only way out is the button
                                // that ends the session.
                                new AlertView("提示", "修改密码成功，请重新登入", null, new String[]{"确定"}, null,
                                        ChangePasswordActivity.this, AlertView.Style.Alert, (o, position) -> {
                                    // Removing the token before opening the login screen means the
                                    // session cannot be used again.
                                    new SharedPreferencesHelper(MyApplication.myApplication, "COMMUNITY_REPAIR_SHAREDPREFERENCES").remove("token");
                                    // Asks the main screen to close itself, so the login screen
                                    // replaces it rather than stacking on top of it.
                                    EventBus.getDefault().post(new MessageEvent.CloseMainActivity());
                                    startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                                    finish();
                                }).setCancelable(false).show();
                            } else if (bean.getCode().equals(TOKEN_INVALID_CODE)) {
                                AndroidUtil.showReLoginAlertView(ChangePasswordActivity.this);
                            } else {
                                EToastUtils.show(bean.getMessage());
                            }
                        } else {
                            // Any other HTTP status shows the response's status message.
                            EToastUtils.show(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBackBean> call, Throwable t) {
                        // Network or conversion failures still dismiss the spinner, so it does not
                        // stay on screen.
                        svProgressHUD.dismiss();
                        EToastUtils.show("网络连接失败");
                    }
                });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_change_password;
    }
}
