/*
 * Main screen: a pager of repair-list pages filtered by status under a tab strip, plus a search
 * box and a pull-to-refresh header that reach those pages only by posting EventBus events, and a
 * locked side drawer with account actions. initView binds the views, registers for events, builds
 * the pages and then fetches the staff profile that fills the drawer. Tapping the avatar opens the
 * picture selector with request code 188. onActivityResult then compresses the chosen image on a
 * worker thread, updateImageList uploads it, and updateAvatar submits the returned URL, with the
 * progress HUD field shared across all of those callbacks.
 */
package com.edu.community_repair.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.community_repair.GlideApp;
import com.edu.community_repair.MyApplication;
import com.edu.community_repair.R;
import com.edu.community_repair.adapter.ContentPagerAdapter;
import com.edu.community_repair.base.BaseActivity;
import com.edu.community_repair.bean.BaseBackBean;
import com.edu.community_repair.bean.ImageListBackBean;
import com.edu.community_repair.bean.UserInfoBackBean;
import com.joooonho.SelectableRoundedImageView;
import com.edu.community_repair.customview.alertview.AlertView;
import com.edu.community_repair.fragment.RepairListFragment;
import com.edu.community_repair.retrofitUtil.RetrofitFactory;
import com.edu.community_repair.util.AndroidUtil;
import com.edu.community_repair.util.DataCleanManager;
import com.edu.community_repair.util.ImageUtil;
import com.edu.community_repair.util.MessageEvent;
import com.edu.community_repair.util.SharedPreferencesHelper;
import com.edu.community_repair.util.etoast2.EToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    @BindView(R.id.layoutStatusBar)
    RelativeLayout layoutStatusBar;
    @BindView(R.id.imageViewMy)
    ImageView imageViewMy;
    @BindView(R.id.editTextSearch)
    EditText editTextSearch;
    @BindView(R.id.tabLayout_sliding_tabs)
    TabLayout tabLayoutSlidingTabs;
    @BindView(R.id.viewPagerOrder)
    ViewPager viewPagerOrder;
    @BindView(R.id.textViewName)
    TextView textViewName;
    @BindView(R.id.textViewPhone)
    TextView textViewPhone;
    @BindView(R.id.layoutChangePassword)
    LinearLayout layoutChangePassword;
    @BindView(R.id.layoutFeedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.layoutAbout)
    LinearLayout layoutAbout;
    @BindView(R.id.layoutDeleteCache)
    LinearLayout layoutDeleteCache;
    @BindView(R.id.layoutLeft)
    LinearLayout layoutLeft;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.textViewLogout)
    TextView textViewLogout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.imageViewHead)
    SelectableRoundedImageView imageViewHead;

    /**
     * fragments and titles are parallel lists: entry i of titles is the tab label for page i of
     * fragments, and the adapter receives both together.
     */
    private List<Fragment> fragments;
    private ArrayList<String> titles;
    private ContentPagerAdapter contentPagerAdapter;

    @Override
    protected int initContentView() {
        // The layout resource this activity shows; every @BindView id below must exist in it.
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {

        // Binding has to happen before any bound field is touched, because until then all the
        // @BindView fields are null.
        ButterKnife.bind(this);

        // This registration is paired with the unregister in onDestroy, and the two @Subscribe
        // handlers at the end of the class only receive events while it is in place.
        EventBus.getDefault().register(this);

        AndroidUtil.setLinearLayoutStatusBarViewHeight(this, layoutStatusBar);

        // Locked closed stops the drawer from opening by an edge swipe, so it opens only through
        // the openDrawer call when the menu icon is clicked.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // Only pull-down refresh is used. The header height adds the status bar height to the
        // layout's current height so the header also covers the status bar area.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setHeaderHeight(refreshLayout.getHeight() + AndroidUtil.getStatusBarHeight(MainActivity.this));
        refreshLayout.setRefreshHeader(new ClassicsHeader(MainActivity.this).setPrimaryColorId(R.color.colorSelectGreen).setAccentColorId(R.color.white));
        // No data is reloaded here; the listener only posts an event, and the spinner keeps
        // running until a StopRefresh event reaches the handler at the bottom of this class.
        refreshLayout.setOnRefreshListener(refreshLayout ->
                EventBus.getDefault().post(new MessageEvent.RefreshRepairList()));

        // Only the keyboard's search action is handled and consumed by returning true; any other
        // action returns false so the default editor handling still runs. The text is posted as
        // typed, including an empty string.
        editTextSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                EventBus.getDefault().post(new MessageEvent.SetKeyWords(editTextSearch.getText().toString()));
                AndroidUtil.hideSoftKeyboard(MainActivity.this);
                return true;
            }
            return false;
        });

        // Pages are created before the profile request is sent.
        setupFragment();

        getUserInfo();
    }

    private void setupFragment() {

        // isZg is read from the app's preferences with a default of 0. Only the value 1 selects
        // the six-tab layout; any other value, including a missing key, gives five tabs.
        int isZg = (int) new SharedPreferencesHelper(MyApplication.myApplication,
                "COMMUNITY_REPAIR_SHAREDPREFERENCES").getSharedPreference("isZg", 0);

        titles = new ArrayList<>();
        fragments = new LinkedList<>();

        // Titles and fragments are added in the same order, and each fragment is given the same
        // string as its tab label, so the indices line up. For example, with isZg == 1 both lists
        // have six entries; otherwise both have five.
        titles = new ArrayList<>();
        titles.add("全部");
        if (isZg == 1) {
            titles.add("未派单");
            titles.add("已派单");
        } else {
            titles.add("待接单");
        }
        titles.add("正在处理");
        titles.add("已完成");
        titles.add("已取消");

        fragments.add(new RepairListFragment("全部"));
        if (isZg == 1) {
            fragments.add(new RepairListFragment("未派单"));
            fragments.add(new RepairListFragment("已派单"));
        } else {
            fragments.add(new RepairListFragment("待接单"));
        }
        fragments.add(new RepairListFragment("正在处理"));
        fragments.add(new RepairListFragment("已完成"));
        fragments.add(new RepairListFragment("已取消"));

        // Setting the offscreen limit to the page count (5 or 6) keeps every page alive, so
        // switching tabs does not rebuild them.
        viewPagerOrder.setOffscreenPageLimit(titles.size());
        contentPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPagerOrder.setAdapter(contentPagerAdapter);

        tabLayoutSlidingTabs.setTabTextColors(ContextCompat.getColor(this, R.color.colorText1), ContextCompat.getColor(this, R.color.colorSelectGreen));
        tabLayoutSlidingTabs.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorSelectGreen));
        tabLayoutSlidingTabs.setTabIndicatorFullWidth(false);
        ViewCompat.setElevation(tabLayoutSlidingTabs, 10);
        // setupWithViewPager fills the tabs from the adapter set above, so it must come after
        // setAdapter.
        tabLayoutSlidingTabs.setupWithViewPager(viewPagerOrder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this unregister the default EventBus would keep a reference to the finished
        // activity and still call its handlers.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.imageViewMy, R.id.layoutChangePassword, R.id.layoutFeedback, R.id.layoutAbout, R.id.layoutDeleteCache, R.id.layoutLeft, R.id.textViewLogout, R.id.imageViewHead})
    public void onViewClicked(View view) {
        // One handler serves all eight bound views, and the clicked view's id selects the action.
        switch (view.getId()) {
            case R.id.imageViewMy:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;

            case R.id.imageViewHead:
                // The request code 188 must match the check in onActivityResult, or the picked
                // image is ignored.
                PictureSelector.create(MainActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1) // 最大图片选择数量
                        .forResult(188);
                break;

            case R.id.layoutChangePassword:
                startActivity(new Intent(MainActivity.this, ChangePasswordActivity.class));
                break;

            case R.id.layoutFeedback:
                startActivity(new Intent(MainActivity.this, FeedbackActivity.class));
                break;

            case R.id.layoutAbout:
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
                break;

            case R.id.layoutDeleteCache:

                new AlertView("提示", "确认清空应用缓存？", "取消", new String[]{"确定"},
                        null, MainActivity.this, AlertView.Style.Alert, (o, position) -> {
                    // Position 0 is the first entry of the button array, the only confirm button.
                    // Any other choice leaves the cache untouched.
                    if (position == 0) {
                        DataCleanManager.clearAllCache(MainActivity.this);
                        EToastUtils.show("清除成功");
                    }
                }).show();
                break;

            case R.id.layoutLeft:
                // Clicks on the drawer panel are bound but do nothing.
                break;

            case R.id.textViewLogout:
                new AlertView("提示", "确认退出当前账号？", "取消", new String[]{"确定"},
                        null, MainActivity.this, AlertView.Style.Alert, (o, position) -> {
                    if (position == 0) {
                        // The token is removed first, then the login screen is opened and this
                        // activity is finished, so pressing back will not return to it.
                        new SharedPreferencesHelper(MyApplication.myApplication, "COMMUNITY_REPAIR_SHAREDPREFERENCES").remove("token");
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        finish();
                    }
                }).show();
                break;
        }
    }

    /**
     * Fetches the staff profile asynchronously and fills the drawer's avatar, name and phone on
     * the main thread callback. A network failure leaves the drawer unchanged.
     */
    private void getUserInfo() {
        RetrofitFactory.getInstance().getService().getDetailStaffInfo().enqueue(new Callback<UserInfoBackBean>() {
            @Override
            public void onResponse(Call<UserInfoBackBean> call, Response<UserInfoBackBean> response) {
                // The check has two levels: the HTTP status must equal SUCCESS_CODE, and then the
                // body's own code decides between success "200", an expired token that prompts a
                // new login, or a toast with the server's message.
                if (response.code() == SUCCESS_CODE) {
                    UserInfoBackBean userInfoBackBean = response.body();
                    if (userInfoBackBean.getCode().equals("200")) {
                        // The avatar is loaded only for a non-null, non-empty URL; otherwise the
                        // head view keeps whatever image the layout gave it.
                        if (userInfoBackBean.getData().getAccountAvatar() != null && !userInfoBackBean.getData().getAccountAvatar().equals("")) {
                            GlideApp.with(MainActivity.this).load(userInfoBackBean.getData().getAccountAvatar()).placeholder(R.drawable.placeholder).into(imageViewHead);
                        }
                        textViewName.setText(userInfoBackBean.getData().getName());
                        textViewPhone.setText(userInfoBackBean.getData().getTel());
                    } else if (userInfoBackBean.getCode().equals(TOKEN_INVALID_CODE)) {
                        AndroidUtil.showReLoginAlertView(MainActivity.this);
                    } else {
                        EToastUtils.show(userInfoBackBean.getMessage());
                    }
                } else {
                    EToastUtils.show(response.message());
                }
            }

            @Override
            public void onFailure(Call<UserInfoBackBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled picker returns a different result code, and other
        // requests use other codes.
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                for (LocalMedia localMedia : selectList) {
                    String path;
                    // The path chosen is the compressed file if there is one, else the cropped
                    // file, else the original.
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else if (localMedia.isCut()) {
                        path = localMedia.getCutPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    // Decoding and compressing run off the main thread. The compressed bitmap is
                    // saved to a copy in the cache, so the picked file stays as it was, and the
                    // upload below reads whatever saveBitmapToFile left there.
                    String savePath = new File(getCacheDir(), UUID.randomUUID() + ".jpg").getPath();
                    // Each selected item gets its own thread and upload; with maxSelectNum(1) that
                    // is normally a single item.
                    new Thread(() -> {
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        Bitmap bit = ImageUtil.compressImage(bitmap);
                        ImageUtil.saveBitmapToFile(bit, savePath);
                        // The HUD must be created on the UI thread, and the upload is queued from
                        // there after the compressed file has been written.
                        runOnUiThread(() -> {
                            svProgressHUD = KProgressHUD.create(MainActivity.this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();

                            updateImageList(savePath);
                        });
                    }).start();
                }
            }
        }
    }

    /**
     * Wraps the file in one multipart part named "files" with type image/jpeg and sends it with
     * the "feedback" argument. On success it hands the returned URL to updateAvatar; on every
     * other path it dismisses the HUD.
     */
    private void updateImageList(String path) {
        List<MultipartBody.Part> partList = new ArrayList<>();
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        partList.add(MultipartBody.Part.createFormData("files", file.getName(), requestBody));
        if (partList.size() > 0) {
            RetrofitFactory.getInstance().getService().uploadMultipleFile("feedback", partList).enqueue(new Callback<ImageListBackBean>() {
                @Override
                public void onResponse(Call<ImageListBackBean> call, Response<ImageListBackBean> response) {
                    if (response.code() == SUCCESS_CODE) {
                        ImageListBackBean imageListBackBean = response.body();
                        if (imageListBackBean.getCode().equals("200")) {
                            // The shown HUD is dismissed and the field is replaced with a new,
                            // unshown instance, so the failure branches in updateAvatar dismiss
                            // that new one.
                            svProgressHUD.dismiss();
                            svProgressHUD = KProgressHUD.create(MainActivity.this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                            // The local path is passed along so that after success the avatar is
                            // shown from the local file rather than downloaded from the returned
                            // URL.
                            updateAvatar(imageListBackBean.getData().getUrl(), path);
                        } else if (imageListBackBean.getCode().equals(TOKEN_INVALID_CODE)) {
                            AndroidUtil.showReLoginAlertView(MainActivity.this);
                            svProgressHUD.dismiss();
                        } else {
                            EToastUtils.show(imageListBackBean.getMessage());
                            svProgressHUD.dismiss();
                        }
                    } else {
                        EToastUtils.show(response.message());
                        svProgressHUD.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ImageListBackBean> call, Throwable t) {
                    t.printStackTrace();
                    svProgressHUD.dismiss();
                    EToastUtils.show("网络连接失败");
                }
            });
        } else {
            EToastUtils.show("修改头像失败");
        }
    }

    /**
     * Saves the uploaded image URL as the staff avatar, then on success displays the local
     * compressed file in the head view.
     */
    private void updateAvatar(String url, String path) {
        RetrofitFactory.getInstance().getService().updateAvatar(url).enqueue(new Callback<BaseBackBean>() {
            @Override
            public void onResponse(Call<BaseBackBean> call, Response<BaseBackBean> response) {
                if (response.code() == SUCCESS_CODE) {
                    BaseBackBean backBean = response.body();
                    if (backBean.getCode().equals("200")) {
                        GlideApp.with(MainActivity.this).load(path).placeholder(R.drawable.placeholder).into(imageViewHead);
                    } else if (backBean.getCode().equals(TOKEN_INVALID_CODE)) {
                        AndroidUtil.showReLoginAlertView(MainActivity.this);
                        svProgressHUD.dismiss();
                    } else {
                        EToastUtils.show(backBean.getMessage());
                        svProgressHUD.dismiss();
                    }
                } else {
                    EToastUtils.show(response.message());
                    svProgressHUD.dismiss();
                }
            }

            @Override
            public void onFailure(Call<BaseBackBean> call, Throwable t) {
                t.printStackTrace();
                svProgressHUD.dismiss();
                EToastUtils.show("网络连接失败");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.CloseMainActivity event) {
        // Any code that posts CloseMainActivity closes this screen, whichever thread it posts
        // from, because the handler runs on the main thread.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.StopRefresh event) {
        // Ends the pull-to-refresh animation that was started by the listener in initView.
        refreshLayout.finishRefresh();
    }
}
