/*
 * Collects a feedback text, an optional phone number and up to four photos, then submits them.
 * While fewer than four photos are present, the photo grid's adapter list ends with an "ADDNEW"
 * tile; tapping it opens the gallery. Its result arrives in onActivityResult, where picked images
 * are added and copied, compressed, into the cache on background threads. On submit,
 * updateImageList uploads all photo files first and passes the returned URL text to addFeedback,
 * or calls addFeedback with an empty string when there are none. svProgressHUD is shown on submit
 * and dismissed by whichever callback ends the chain.
 */
package com.edu.community_repair.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.community_repair.R;
import com.edu.community_repair.adapter.PhotoAdapter;
import com.edu.community_repair.base.BaseActivity;
import com.edu.community_repair.bean.BaseBackBean;
import com.edu.community_repair.bean.ImageListBackBean;
import com.edu.community_repair.bean.PhotoBean;
import com.edu.community_repair.constant.GridSpacingItemDecoration;
import com.edu.community_repair.customview.alertview.AlertView;
import com.edu.community_repair.retrofitUtil.RetrofitFactory;
import com.edu.community_repair.util.AndroidUtil;
import com.edu.community_repair.util.FilterUtil;
import com.edu.community_repair.util.ImageUtil;
import com.edu.community_repair.util.PermissionHelper;
import com.edu.community_repair.util.etoast2.EToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.layoutStatusBar)
    RelativeLayout layoutStatusBar;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewEdit)
    TextView textViewEdit;
    @BindView(R.id.editTextProblem)
    EditText editTextProblem;
    @BindView(R.id.textViewTextCount)
    TextView textViewTextCount;
    @BindView(R.id.recyclerViewTakePhoto)
    RecyclerView recyclerViewTakePhoto;
    @BindView(R.id.textViewImageCount)
    TextView textViewImageCount;
    @BindView(R.id.editTextPhone)
    EditText editTextPhone;
    @BindView(R.id.buttonAdd)
    Button buttonAdd;

    private PhotoAdapter photoAdapter;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        AndroidUtil.setRelativeLayoutStatusBarViewHeight(this, layoutStatusBar);
        textViewTitle.setText("意见反馈");
        // Allows only letters, digits, underscore, hyphen, Chinese characters and punctuation;
        // other input is rejected with the given hint.
        editTextProblem.setFilters(new InputFilter[]{FilterUtil.getInputFilter(this,
                "只能输入数字、中英文、标点符号", "[A-Za-z0-9_\\-\\u4e00-\\u9fa5\\p{P}]+")});
        editTextProblem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 500 on each change, e.g. 12 characters gives
                // "12/500".
                textViewTextCount.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 图片网格，最多4张
        photoAdapter = new PhotoAdapter(R.layout.adapter_photo, new ArrayList<>());
        // Four columns, so four photos fill exactly one row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        photoAdapter.openLoadAnimation();
        recyclerViewTakePhoto.setLayoutManager(layoutManager);
        recyclerViewTakePhoto.addItemDecoration(new GridSpacingItemDecoration(4, AndroidUtil.dip2px(this, 10), false));
        recyclerViewTakePhoto.setNestedScrollingEnabled(false);
        recyclerViewTakePhoto.setAdapter(photoAdapter);

        // Seeds the list with the add tile; with no photos the list holds only this item.
        PhotoBean photoBean = new PhotoBean();
        photoBean.setType("ADDNEW");
        photoAdapter.addData(photoBean);
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            PhotoBean bean = (PhotoBean) adapter.getData().get(position);
            // Since the add tile is last, size - 1 is the photo count, and the gallery may pick
            // only the remaining slots: with two photos the list has three items and the limit is
            // 4 - 2 = 2. Any other tile opens its current path in ShowImageActivity.
            if (bean.getType().equals("ADDNEW")) {
                // 进入相册
                PictureSelector.create(FeedbackActivity.this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(4 - (adapter.getData().size() - 1))// 最大图片选择数量
                        .forResult(188);//结果回调onActivityResult code
            } else {
                Intent intent = new Intent(FeedbackActivity.this, ShowImageActivity.class);
                intent.putExtra("ImagePath", bean.getUrl());
                startActivity(intent);
            }
        });

        photoAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // Only photo tiles can be deleted: any position but the last when more than one item
            // exists, or position 3 when four photos fill the grid and no add tile is left. With
            // two photos and the add tile, positions 0 and 1 qualify and 2 does not.
            if ((adapter.getData().size() > 1 && adapter.getData().size() - 1 != position) ||
                    (position == 3 && !((PhotoBean) adapter.getItem(3)).getType().equals("ADDNEW"))) {
                new AlertView("提示", "是否要删除照片？", "取消", new String[]{"确定"},
                        null, FeedbackActivity.this, AlertView.Style.Alert,
                        (object, position1) -> {
                            if (position1 == 0) {
                                // When four photos filled the grid there is no add tile, so after
                                // removing one a new add tile is appended; otherwise the add tile
                                // is already last.
                                if (adapter.getData().size() == 4 && !((PhotoBean) adapter.getItem(3)).getType().equals("ADDNEW")) {
                                    photoAdapter.remove(position);
                                    PhotoBean photoBean1 = new PhotoBean();
                                    photoBean1.setType("ADDNEW");
                                    photoAdapter.addData(photoBean1);
                                } else {
                                    photoAdapter.remove(position);
                                }
                                // The list ends with the add tile after either branch, so size - 1
                                // is the photo count: deleting one of four photos leaves four
                                // items and shows "3/4".
                                textViewImageCount.setText((photoAdapter.getData().size() - 1) + "/4");
                            }
                        }).setCancelable(true).show();
            }
            return true;
        });
        // Asks for storage access; both callbacks are empty, so the screen carries on the same way
        // whether or not it is granted.
        PermissionHelper.getInstance(this).requestStoragePermission(new PermissionHelper.PermissionVerifyCallBack() {
            @Override
            public void onPermissionGet() {
            }

            @Override
            public void onPermissionLost() {
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_feedback;
    }

    @OnClick({R.id.imageViewBack, R.id.buttonAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageViewBack:
                finish();
                break;
            case R.id.buttonAdd:
                // Only the problem text is required; the phone and photos may be empty.
                if (!editTextProblem.getText().toString().equals("")) {
                    svProgressHUD = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).show();
                    updateImageList();
                } else {
                    EToastUtils.show("请填写问题描述");
                }
                break;
        }
    }

    private void updateImageList() {
        List<MultipartBody.Part> data = new ArrayList<>();
        // Each non-add tile becomes one part named "files" with its file name and an image/jpeg
        // type, read from the tile's current path.
        for (PhotoBean bean : photoAdapter.getData()) {
            if (!bean.getType().equals("ADDNEW")) {
                File file = new File(bean.getUrl());
                RequestBody multipartContent = RequestBody.create(MediaType.parse("image/jpeg"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("files", file.getName(), multipartContent);
                data.add(body);
            }
        }
        if (data.size() > 0) {
            Call<ImageListBackBean> call = RetrofitFactory.getInstance().getService().uploadMultipleFile("feedback", data);
            call.enqueue(new Callback<ImageListBackBean>() {
                @Override
                public void onResponse(Call<ImageListBackBean> call, Response<ImageListBackBean> response) {
                    if (response.code() == SUCCESS_CODE) {
                        ImageListBackBean backBean = response.body();
                        // On success the progress indicator stays up, because addFeedback
                        // continues the same submit and dismisses it in its own callback; every
                        // other branch dismisses it here.
                        if (backBean.getCode().equals("200")) {
                            addFeedback(backBean.getData().getUrl());
                        } else {
                            svProgressHUD.dismiss();
                            if (backBean.getCode().equals(TOKEN_INVALID_CODE)) {
                                AndroidUtil.showReLoginAlertView(FeedbackActivity.this);
                            } else {
                                EToastUtils.show(backBean.getMessage());
                            }
                        }
                    } else {
                        svProgressHUD.dismiss();
                        EToastUtils.show(response.message());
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
            // With no photos the upload is skipped and an empty URL string is sent.
            addFeedback("");
        }
    }

    private void addFeedback(String urlList) {
        // Sends the problem text, the phone text, the fixed value 4 and the URL text returned by
        // the upload.
        Call<BaseBackBean> call = RetrofitFactory.getInstance().getService().addFeedback(
                editTextProblem.getText().toString(),
                editTextPhone.getText().toString(),
                4,
                urlList
        );
        call.enqueue(new Callback<BaseBackBean>() {
            @Override
            public void onResponse(Call<BaseBackBean> call, Response<BaseBackBean> response) {
                svProgressHUD.dismiss();
                // The screen finishes only when the body code is "200"; other codes show the
                // re-login dialog or the server message, and an HTTP error shows its status
                // message.
                if (response.code() == SUCCESS_CODE) {
                    BaseBackBean backBean = response.body();
                    if (backBean.getCode().equals("200")) {
                        EToastUtils.show("提交成功");
                        finish();
                    } else {
                        if (backBean.getCode().equals(TOKEN_INVALID_CODE)) {
                            AndroidUtil.showReLoginAlertView(FeedbackActivity.this);
                        } else {
                            EToastUtils.show(backBean.getMessage());
                        }
                    }
                } else {
                    EToastUtils.show(response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseBackBean> call, Throwable t) {
                svProgressHUD.dismiss();
                EToastUtils.show("网络连接失败");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker result is ignored, leaving the grid as it was.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 188) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() > 0) {
                // Removes the add tile before appending, so the picked photos follow the existing
                // ones; the gallery is opened only from the add tile, which sits last.
                photoAdapter.remove(photoAdapter.getData().size() - 1);
                List<PhotoBean> imgList = new ArrayList<>();
                for (LocalMedia localMedia : selectList) {
                    String path;
                    // Prefers the compressed path, then the cropped path, then the original.
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else if (localMedia.isCut()) {
                        path = localMedia.getCutPath();
                    } else {
                        path = localMedia.getPath();
                    }
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setUrl(path);
                    photoBean.setType("LOCAL");
                    imgList.add(photoBean);
                    // 开子线程保存本地图片
                    String savePath = new File(getCacheDir(), UUID.randomUUID() + ".jpg").getPath();
                    new Thread(() -> {
                        // 压缩并保存本地图片
                        Bitmap bm = BitmapFactory.decodeFile(path);
                        // The compressed bitmap goes to a copy in the cache, so the picked file
                        // stays as it was. Once the copy is written, updateImageList reads it.
                        Bitmap bitmap = ImageUtil.compressImage(bm);
                        ImageUtil.saveBitmapToFile(bitmap, savePath);
                        // The path is replaced on the UI thread, the thread that reads
                        // photoAdapter's items.
                        runOnUiThread(() -> photoBean.setUrl(savePath));
                    }).start();
                }
                photoAdapter.addData(imgList);
                // The add tile was removed above, so size is the photo count: one existing photo
                // plus two picked gives "3/4".
                textViewImageCount.setText(photoAdapter.getData().size() + "/4");
                // The add tile comes back only while there is room; with four photos the grid ends
                // on a photo, and a long click on position 3 is how that photo is deleted.
                if (photoAdapter.getData().size() < 4) {
                    PhotoBean photoBean = new PhotoBean();
                    photoBean.setType("ADDNEW");
                    photoAdapter.addData(photoBean);
                }
            }
        }
    }
}
