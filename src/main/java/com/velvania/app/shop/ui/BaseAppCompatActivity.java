/*
 * Provides the shared base for the app's activities. onCreate runs a fixed sequence: subclass
 * layout, view binding, then the subclass's initView, init and initEvent hooks. The download
 * callbacks from DownLoadInterface only record state and post messages to a weakly held Handler.
 * That Handler shows the progress dialog, opens the finished APK or reports failure. The class
 * also reads the saved login record, opens the login and search screens, offers a bottom dialog to
 * take or pick a photo, and starts a square crop of the chosen image.
 */
package com.velvania.app.shop.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.DownLoadInterface;
import com.velvania.app.shop.net.NetworkUtils;
import com.velvania.app.shop.ui.home.ShopSearchListActivity;
import com.velvania.app.shop.ui.login.LoginPasswordActivity;
import com.velvania.app.shop.utils.BottomDialogUtils;
import com.velvania.app.shop.utils.FileTools;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.utils.PermissionUtils;
import com.velvania.app.shop.utils.SharedPreferencesHelper;
import com.velvania.app.shop.utils.StatusBarUtil;
import com.velvania.app.shop.utils.UpdateApkUtils;
import com.kevin.crop.UCrop;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements DownLoadInterface {

    protected BottomDialogUtils bottomDialogUtils;
    private Unbinder unbinder;
    /**
     * Both permissions must be granted before the camera opens from the photo dialog; if either is
     * missing, PermissionsActivity requests them instead.
     */
    public final String [] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    /**
     * Subclasses use these request codes to tell a camera result from a gallery result.
     */
    protected final int CAMERA_REQUEST_CODE = 1;
    protected final int GALLERY_REQUEST_CODE  =2;
    /**
     * The camera writes its full-size photo to this fixed path, so each new capture replaces the
     * previous one.
     */
    private String mTempPhotoPath = NetworkUtils.getInstance().MAIN_FILE_PATH + "icon.png";

    protected SharedPreferencesHelper mSharedPreferencesHelper;

    private MyHandler mMyHandler;

    /**
     * Message codes handled by MyHandler. Progress messages carry the percentage in arg1.
     */
    private static final int PREPAREDOWNLOAD = 0;
    private static final int DOWNLOADSUC = 1;
    private static final int DOWNLOADFAIL = 2;
    //下载进度对话框
    private ProgressDialog progressDialog;
    /**
     * Last percentage passed to the dialog, set only on the handler's thread.
     */
    private int downloadProgress;

    /**
     * Name of the finished APK, stored by downloadApkSuc before it posts DOWNLOADSUC and read when
     * that message is handled.
     */
    private String fileName;

    //上一次的下载进度
    private int tempProgress = -1;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Requires API 21 for setNavigationBarColor.
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(Color.parseColor("#ffffff"));
        // The subclass must set its layout here, before ButterKnife.bind, because binding looks up
        // views in the current content view.
        initContentView();
        unbinder = ButterKnife.bind(this);
        // The handler and preferences helper are created before the subclass hooks, so initView,
        // init and initEvent can already use them.
        mMyHandler = new MyHandler(this);
        mSharedPreferencesHelper = new SharedPreferencesHelper(this, "app_shop");
        steepMode();
        initView();
        init();
        initEvent();
    }

    protected abstract void initContentView();
    protected abstract void initView();

    /**
     * Optional hook, called after initView and before initEvent.
     */
    protected void init(){

    }

    protected void initEvent(){

    }


    @Override
    protected void onDestroy() {
        // Views are unbound before super.onDestroy, while the bound references still point at this
        // activity's views. A download progress dialog still showing is closed with its window.
        unbinder.unbind();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Draws the layout behind a transparent status bar and hides the action bar. On API 23 and up
     * it also requests dark status bar icons.
     */
    private void steepMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上系统状态栏透明
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.parseColor("#00000000"));
            //状态栏字体设置为深色，SYSTEM_UI_FLAG_LIGHT_STATUS_BAR 为SDK23增加
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.transparencyBar(this);
        }
    }

    /**
     * Rebuilds the signed-in user from the JSON stored under "user_info". It returns null when
     * nothing is stored or the text does not parse to an object. A relative UserImg path is
     * prefixed with the site's host, and an empty one leaves the image unset.
     */
    protected UserInfo getUserInfo(){
        UserInfo userInfo = null;
        Object object = mSharedPreferencesHelper.getSharedPreference("user_info","");
        if(object != null){
            LogUtils.getInstance().d("BaseAppCompatActivity","getUserInfo object: "+ object);
            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(object));
            if(jsonObject != null){
                userInfo = new UserInfo();
                userInfo.setId(jsonObject.getString("ID"));
                userInfo.setUserName(jsonObject.getString("UserName"));
                userInfo.setMobile(jsonObject.getString("Mobile"));
                userInfo.setProvince(jsonObject.getString("Province"));
                userInfo.setCity(jsonObject.getString("City"));
                userInfo.setArea(jsonObject.getString("Area"));
                userInfo.setCompanyName(jsonObject.getString("CompanyName"));
                userInfo.setEmail(jsonObject.getString("Email"));
                userInfo.setBank(jsonObject.getString("Bank"));
                userInfo.setAccount(jsonObject.getString("Account"));
                userInfo.setTaxCode(jsonObject.getString("TaxCode"));
                userInfo.setTelPhone(jsonObject.getString("Telphone"));
                String UserImg = jsonObject.getString("UserImg");
                if(!TextUtils.isEmpty(UserImg)){
                    userInfo.setUserImg("https://www.shop-host.example" + UserImg);
                }
                userInfo.setMemberName(jsonObject.getString("MemberName"));
                userInfo.setAddress(jsonObject.getString("Address"));
            }
        }
        return userInfo;
    }

    /**
     * True only when a stored user record exists and its ID is non-empty.
     */
    protected boolean isLogin(){
        boolean isLogin = false;
        UserInfo userInfo = getUserInfo();
        if(userInfo != null){
            String id = userInfo.getId();
            if(!TextUtils.isEmpty(id)){
                isLogin = true;
            }
        }
        return isLogin;
    }

    protected void gotoLoginActivity(){
        Intent intent = new Intent(this, LoginPasswordActivity.class);
        startActivity(intent);
    }

    protected void gotoSearchListActivity(){
        Intent intent = new Intent(this, ShopSearchListActivity.class);
        startActivity(intent);
    }

    /**
     * Creates the dialog on first use with a 0 to 100 scale, and a touch outside does not close
     * it. Later calls only move the bar. show is skipped while the activity is finishing, because
     * its window is going away.
     */
    private void showProgressDialog(int progress) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setTitle(getString(R.string.down_loading));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
        }
        progressDialog.setProgress(progress);
        if(!isFinishing()){
            progressDialog.show();
        }
    }

    /**
     * Only rising values that are multiples of 5 are posted, which keeps UI updates to at most
     * about 21 per download. Reports of 3, 5, 5, 7 and 10 post 5 and 10. tempProgress is never
     * lowered here; a finished or failed download resets it, so the next download starts from 0.
     */
    @Override
    public void showDownLoadProgress(boolean isApk,int mProgress) {
        if(tempProgress != mProgress){
            if(mProgress > tempProgress){
                tempProgress = mProgress;
                if(tempProgress%5 == 0){
                    Message message = Message.obtain();
                    message.what = PREPAREDOWNLOAD;
                    message.arg1 = tempProgress;
                    if(mMyHandler != null){
                        mMyHandler.sendMessage(message);
                    }
                }
            }
        }

    }

    /**
     * Any success resets the progress filter. Only an APK download records its file name and
     * triggers installation.
     */
    @Override
    public void downloadApkSuc(String url,boolean isApk,String fileName, boolean isInstall) {
        tempProgress = -1;
        if(isApk){
            this.fileName = fileName;
            if(mMyHandler != null){
                mMyHandler.sendEmptyMessage(DOWNLOADSUC);
            }
        }
    }

    @Override
    public void downLoadFail(boolean isInstall) {
        tempProgress = -1;
        if(mMyHandler != null){
            mMyHandler.sendEmptyMessage(DOWNLOADFAIL);
        }
    }

    /**
     * Posting through this handler runs the dialog and toast work on the thread that created it,
     * which is the main thread in onCreate, whatever thread the download callbacks use. The weak
     * reference stops queued messages from keeping a destroyed activity in memory.
     */
    private static class MyHandler extends Handler {

        private WeakReference<BaseAppCompatActivity> mWeakReference;
        public MyHandler(BaseAppCompatActivity activity){
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseAppCompatActivity baseAppCompatActivity = mWeakReference.get();
            // The activity may already have been collected; then there is nothing to show.
            if(baseAppCompatActivity == null){
                return;
            }
            switch (msg.what){
                case PREPAREDOWNLOAD:
                    baseAppCompatActivity.downloadProgress = msg.arg1;
                    baseAppCompatActivity.showProgressDialog(baseAppCompatActivity.downloadProgress);
                    break;
                case DOWNLOADSUC:
                    // The dialog is dropped after dismissing, so the next download builds a new
                    // one that starts at 0.
                    if(baseAppCompatActivity.progressDialog != null){
                        if(!baseAppCompatActivity.isFinishing()){
                            baseAppCompatActivity.progressDialog.dismiss();
                        }
                        baseAppCompatActivity.progressDialog = null;
                    }
                    try {
                        // The APK path is the download directory returned by isExistDir_html, then
                        // a separator, then the stored file name.
                        UpdateApkUtils.getInstance().openAPK(baseAppCompatActivity, FileTools.getInstance().isExistDir_html(NetworkUtils.getInstance().DOWNLOAD_FILE_PATH) + File.separator + baseAppCompatActivity.fileName);
                    } catch (IOException e) {
                        // The APK cannot be opened: the user is told the update failed.
                        baseAppCompatActivity.downLoadFail(true);
                    }
                    break;
                case DOWNLOADFAIL:
                    if(baseAppCompatActivity != null && !baseAppCompatActivity.isFinishing()){
                        Toast.makeText(baseAppCompatActivity,baseAppCompatActivity.getString(R.string.download_fail),Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The read and write storage pair, for subclasses that need to check file access.
     */
    public final String []  STOREPERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Builds the photo dialog once and reuses it on later calls. Tapping the blank area clears the
     * field, so the next call builds a new dialog. Every option closes the dialog after acting.
     */
    protected void initChangeIconDialog(){
      if(bottomDialogUtils == null){
          bottomDialogUtils = new BottomDialogUtils(this,R.layout.bottom_layout,false) {
              @Override
              public void convert(View v, Dialog dialog) {
                  TextView tv1 = v.findViewById(R.id.tv1);
                  TextView tv2 = v.findViewById(R.id.tv2);
                  TextView cancel = v.findViewById(R.id.cancel);
                  tv1.setText(getResources().getString(R.string.photograph));
                  tv2.setText(getResources().getString(R.string.select_for_album));
                  tv1.setOnClickListener(view->{
                      // If either permission is missing, only the permission screen opens. The
                      // user must tap the photo option again after granting.
                      if(PermissionUtils.getInstance(getApplicationContext()).lacksPermissions(PERMISSIONS)){
                          //没有权限，直接申请,初始化changeIcon PopupWindow需要权限
                          PermissionsActivity.startActivityForResult(BaseAppCompatActivity.this, PERMISSIONS);
                      }else{
                          //有权限，则直接打开相机
                          Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                          // From Android 7 a file URI may not be passed to the camera app; the
                          // photo file is shared through the app's file provider instead.
                          Uri photoUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                  ? FileProvider.getUriForFile(BaseAppCompatActivity.this, "com.velvania.app.shop.fileprovider", new File(mTempPhotoPath))
                                  : Uri.fromFile(new File(mTempPhotoPath));
                          intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                          startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
                      }
                      if(bottomDialogUtils != null){
                          bottomDialogUtils.dialogDismiss();
                      }
                  });

                  tv2.setOnClickListener(view->{
                      Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);
                      // 设置文件类型
                      intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                      startActivityForResult(intentFromGallery, GALLERY_REQUEST_CODE);
                      if(bottomDialogUtils != null){
                          bottomDialogUtils.dialogDismiss();
                      }
                  });

                  cancel.setOnClickListener(view->{
                      if(bottomDialogUtils != null){
                          bottomDialogUtils.dialogDismiss();
                      }
                  });
              }

              @Override
              public void clickBlankForCancle() {
                  bottomDialogUtils = null;
              }
          };
      }
        bottomDialogUtils.showBottomDialog();
    }

    /**
     * Crops the given image to a 1:1 square of at most 512 by 512 pixels in CropActivity. The
     * result is written to cropImage.png in the app cache, overwriting any earlier crop.
     */
    protected void startCropActivity(Uri uri) {
        Uri mDestinationUri = Uri.fromFile(new File(getCacheDir(), "cropImage.png"));
        UCrop.of(uri, mDestinationUri)
                //裁剪比例1:1
                .withAspectRatio(1, 1)
                //限制图片大小，超出会等比例压缩到指定大小内
                .withMaxResultSize(512, 512)
                //使用自定义的CropActivity
                .withTargetActivity(CropActivity.class)
                .start(this, 1);
    }
}
