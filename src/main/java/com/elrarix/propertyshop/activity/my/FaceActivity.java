/*
 * Lets a user pick one photo, enter a name and a mobile number, and register that face for the
 * user id passed in the launching Intent. A tap on the select button opens a single-image gallery;
 * onActivityResult stores the chosen path in facePath and shows a preview. A tap on submit
 * validates the inputs, shows a loading dialog and starts a chain of two calls: uploadFace posts
 * the file, and only on errCode 0 does addUserFace send the returned URL with the form values. The
 * dialog field is shared by both calls and is closed through removeDialog on every path that ends
 * the chain.
 */
package com.elrarix.propertyshop.activity.my;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elrarix.propertyshop.BaseActivity;
import com.elrarix.propertyshop.R;
import com.elrarix.propertyshop.bean.AddUserFaceBean;
import com.elrarix.propertyshop.bean.CommonBean;
import com.elrarix.propertyshop.bean.UploadBean;
import com.elrarix.propertyshop.dbmanager.DBManager;
import com.elrarix.propertyshop.network.InternetUtils;
import com.elrarix.propertyshop.util.DataUtil;
import com.elrarix.propertyshop.util.LoadingDialog;
import com.elrarix.propertyshop.util.SoftkeyboardUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 人脸录入
 */
public class FaceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_face)
    ImageView img_face;//人脸照片
    @BindView(R.id.edt_name)
    EditText edt_name;//姓名
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;//手机号
    @BindView(R.id.btn_select)
    Button btn_select;//选择照片
    @BindView(R.id.btn_submit)
    Button btn_submit;//提交

    /**
     * Read from the userId Intent extra in initImmersionBar; stays 0 when the extra is absent.
     */
    private int userId;//用户id
    /**
     * Empty until a gallery pick returns; submit refuses to upload while it is empty.
     */
    private String facePath = "";//选择的照片路径
    /**
     * Created on each valid submit and null before the first one, which is why removeDialog checks
     * it.
     */
    private LoadingDialog dialog;//等待对话框

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        initTitle("人脸录入");
        userId = getIntent().getIntExtra("userId", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face;
    }

    @Override
    protected void initView() {
        // Both buttons share this activity as their listener; onClick tells them apart by view id.
        btn_select.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select://选择照片
                // The result comes back through onActivityResult with
                // PictureConfig.CHOOSE_REQUEST; GlideEngine does the image loading for the
                // gallery.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(new GlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.btn_submit://提交
                SoftkeyboardUtil.hideSoftKeyboard(this);
                // Inputs are trimmed, so a name made only of spaces counts as empty.
                String name = edt_name.getText().toString().trim();
                String mobile = edt_mobile.getText().toString().trim();
                // Checks run in the order photo, name, empty mobile, mobile format; only the first
                // failure is shown and nothing is sent.
                if (facePath.length() == 0) {
                    toast_warn("请选择照片！");
                } else if (name.length() == 0) {
                    toast_warn("请输入姓名!");
                } else if (mobile.length() == 0) {
                    toast_warn("请输入手机号!");
                } else if (!DataUtil.isChinaPhoneLegal(mobile)) {
                    toast_warn("手机号码格式不正确");
                } else {
                    // A new dialog replaces the field on each valid submit.
                    dialog = new LoadingDialog(mActivity);
                    dialog.ShowLoadingDialog("正在提交...");
                    uploadFace(name, mobile);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() != 0) {
                LocalMedia media = selectList.get(0);
                // Uses getRealPath when it is non-empty and falls back to getPath otherwise; this
                // path is later opened as a File for the upload.
                facePath = TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath();
                // The placeholder and error images are the same gray background, so a failed load
                // looks like an empty slot.
                Glide.with(mActivity)
                        .load(facePath)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.load_big_gray_bg)
                                .error(R.mipmap.load_big_gray_bg))
                        .into(img_face);
            }
        }
    }

    //上传照片
    private void uploadFace(String name, String mobile) {
        File file = new File(facePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part imageBody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        DBManager.uploadOneFile(imageBody, new Callback<UploadBean>() {
            @Override
            public void onResponse(Call<UploadBean> call, Response<UploadBean> response) {
                UploadBean bean = response.body();
                // Only a present body with errCode 0 moves on to the bind call, which gets
                // bean.getData() as the photo URL; the dialog stays open between the two calls.
                if (bean != null && bean.getErrCode() == 0) {
                    addUserFace(name, mobile, bean.getData());
                } else {
                    removeDialog();
                    // A missing body shows a fixed failure text; otherwise the server message is
                    // passed through DataUtil.deleteNull.
                    toast_error(bean == null ? "上传失败" : DataUtil.deleteNull(bean.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<UploadBean> call, Throwable t) {
                removeDialog();
                // Picks one of two warnings according to InternetUtils.isConn(mActivity).
                if (InternetUtils.isConn(mActivity)) {
                    toast_warn("服务器跑路啦！");
                } else {
                    toast_warn("网络不给力~请检查！");
                }
            }
        });
    }

    //绑定人脸
    private void addUserFace(String name, String mobile, String photoUrl) {
        AddUserFaceBean userFaceBean = new AddUserFaceBean();
        userFaceBean.setUserId(userId);
        userFaceBean.setBindName(name);
        userFaceBean.setBindPhoto(photoUrl);
        userFaceBean.setBindMobile(mobile);
        DBManager.addUserFace(userFaceBean, new Callback<CommonBean>() {
            @Override
            public void onResponse(Call<CommonBean> call, Response<CommonBean> response) {
                // The dialog closes before the body is examined, so it goes away even when the
                // body is null and no toast follows.
                removeDialog();
                CommonBean bean = response.body();
                if (bean != null) {
                    if (bean.getErrCode() == 0) {
                        toast_success("录入成功");
                    } else {
                        toast_error(DataUtil.deleteNull(bean.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonBean> call, Throwable t) {
                removeDialog();
                if (InternetUtils.isConn(mActivity)) {
                    toast_warn("服务器跑路啦！");
                } else {
                    toast_warn("网络不给力~请检查！");
                }
            }
        });
    }

    /**
     * Guards against the dialog never having been created, which is the case when no submit has
     * passed validation yet.
     */
    private void removeDialog() {
        if (dialog != null) {
            dialog.removeDialog();
        }
    }

    /**
     * 相册图片加载
     */
    private static class GlideEngine implements ImageEngine {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        /**
         * The long-image view and the callback are not used; the image goes into imageView just as
         * in the plain overload.
         */
        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid thumbnails are center-cropped to fill their cells, while full
            // images are loaded as they are.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
