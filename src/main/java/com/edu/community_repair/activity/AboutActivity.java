/*
 * Shows the static "About us" screen. BaseActivity takes the layout from initContentView, and
 * initView binds the views, sets the title, hides the header's edit button and adjusts the status
 * bar spacer. Clicks on the back arrow and the three information rows all reach one handler.
 */
package com.edu.community_repair.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.community_repair.R;
import com.edu.community_repair.base.BaseActivity;
import com.edu.community_repair.util.AndroidUtil;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.layoutStatusBar)
    RelativeLayout layoutStatusBar;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewEdit)
    TextView textViewEdit;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.layoutFunctionIntroduction)
    RelativeLayout layoutFunctionIntroduction;
    @BindView(R.id.layoutUserUsageProtocol)
    RelativeLayout layoutUserUsageProtocol;
    @BindView(R.id.layoutPrivacyPolicyAndLegalStatement)
    RelativeLayout layoutPrivacyPolicyAndLegalStatement;

    @Override
    protected void initView() {
        // Must run before the field accesses below, since the bound views stay null until it does.
        ButterKnife.bind(this);
        textViewTitle.setText("关于我们");
        textViewEdit.setVisibility(View.GONE);
        // Sizes the spacer in the header to the status bar height so the title is not drawn
        // beneath it.
        AndroidUtil.setRelativeLayoutStatusBarViewHeight(this, layoutStatusBar);
    }


    @OnClick({R.id.imageViewBack, R.id.layoutFunctionIntroduction, R.id.layoutUserUsageProtocol, R.id.layoutPrivacyPolicyAndLegalStatement})
    public void onViewClicked(View view) {
        // Only the back arrow takes an action here; it closes this screen.
        switch (view.getId()) {
            case R.id.imageViewBack:
                finish();
                break;
            case R.id.layoutFunctionIntroduction:
                break;
            case R.id.layoutUserUsageProtocol:
                break;
            case R.id.layoutPrivacyPolicyAndLegalStatement:
                break;
        }
    }

    @Override
    protected int initContentView() {
        // Layout that BaseActivity inflates for this screen.
        return R.layout.activity_about;
    }
}
