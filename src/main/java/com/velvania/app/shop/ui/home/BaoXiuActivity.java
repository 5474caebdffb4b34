/*
 * Screen for filing a device repair report: it checks that a subject, a description and a
 * logged-in member are present, then posts them as JSON in a single form field along with an
 * optional Base64 image. Tapping the image view opens a one-image picker, but only once both
 * storage and camera permissions are granted; otherwise a consent dialog leads to a permission
 * screen. The picked file comes back through onActivityResult, which stores its Base64 text in a
 * field that requestMessage reads at submit time. The submit button is disabled while a request is
 * in flight. On success the screen shows the server's reply and closes.
 */
package com.velvania.app.shop.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.imnjh.imagepicker.PickerConfig;
import com.imnjh.imagepicker.SImagePicker;
import com.velvania.app.shop.R;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.imageloader.FrescoImageLoader;
import com.velvania.app.shop.imageloader.SingleFileLimitInterceptor;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.ui.PermissionsActivity;
import com.velvania.app.shop.utils.AgreePermissionDialog;
import com.velvania.app.shop.utils.ImageUtils;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.utils.PermissionUtils;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoXiuActivity extends BaseAppCompatActivity {

    private static final String TAG = "BaoXiuActivity";
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.edt_theme)
    EditText edt_theme;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.img_picker)
    ImageView img_picker;

    public static final int REQUEST_CODE_AVATAR = 100;
    public static final String AVATAR_FILE_NAME = "avatar.png";
    /**
     * 结果码：跳转到选择图片
     */
    public static final int REQUEST_CODE_IMAGE = 101;

    /**
     * Both permissions must be held before the picker opens. The same array is handed to the
     * permission screen, so the check and the request always cover the same set.
     */
    private final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private AgreePermissionDialog agreePermissionDialog;

    private String memberId;
    /**
     * Base64 text of the last picked image. It is null until a pick succeeds, and each new pick
     * replaces it.
     */
    private String base64Str;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_baoxiu_layout);
    }

    @Override
    protected void initView() {
        txt_bar_title.setText("设备报修");

    }

    @Override
    protected void init() {
        super.init();
    }

    /**
     * One handler serves the back, submit and picker views. The view id decides whether to close,
     * submit or pick.
     */
    @OnClick({R.id.img_back, R.id.btn_submit,R.id.img_picker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                requestMessage();
                break;
            case R.id.img_picker:
                // If either permission is missing, the consent dialog is shown instead, and the
                // user must tap the image again after granting.
                if (PermissionUtils.getInstance(getApplicationContext()).lacksPermissions(PERMISSIONS)) {
                    showAgreePermissionDialog();
                } else {
                    // The picker configuration is rebuilt and the picker is re-initialised on
                    // every tap, before the picker is launched.
                    PickerConfig config = new PickerConfig.Builder().setAppContext(this).setImageLoader(new FrescoImageLoader())
                            .setToolbaseColor(getResources().getColor(R.color.maincolor)).build();
                    SImagePicker.init(config);

                    // Exactly one image can be chosen, and the camera is offered. The chosen path
                    // returns to onActivityResult under REQUEST_CODE_IMAGE.
                    SImagePicker
                            .from(this)
                            .maxCount(1)
                            .rowCount(1)
                            .showCamera(true)// 显示拍照
                            .pickMode(1)
                            .fileInterceptor(new SingleFileLimitInterceptor())
                            .forResult(REQUEST_CODE_IMAGE);
                }
                break;
        }
    }


    /**
     * Confirming launches the permission screen. Confirming or declining both dismiss the dialog
     * and clear the reference, so the next tap builds a fresh dialog.
     */
    public void showAgreePermissionDialog() {
        agreePermissionDialog = new AgreePermissionDialog(this, false, R.style.dialog, (dialog, confirm) -> {
            if (confirm) {
                PermissionsActivity.startActivityForResult(BaoXiuActivity.this, PERMISSIONS);
            }
            // Dismissal is skipped once the activity is finishing, so the dialog's window is not
            // touched while the activity is being torn down.
            if (!isFinishing()) {
                dialog.dismiss();
            }
            agreePermissionDialog = null;
        });
        agreePermissionDialog.setContent("为了更好的提供报修服务，需要您提供您的相机和存储权限");
        agreePermissionDialog.show();
    }

    /**
     * Checks run in order: subject, then content, then login. The first failure shows a toast or
     * redirects to login, and returns before any network call.
     */
    private void requestMessage() {

        String theme = edt_theme.getText().toString();
        if (TextUtils.isEmpty(theme)) {
            Toast.makeText(this, "请输入报修主题", Toast.LENGTH_SHORT).show();
            return;
        }
        String content = edt_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入报修内容", Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfo userInfo = getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getId())) {
            gotoLoginActivity();
            return;
        }
        memberId = userInfo.getId();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(BaoXiuActivity.this);

        // The payload is built as a JSON object and then sent as the string value of the form
        // field "Key".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID", memberId);
            jsonObject.put("Title", theme);
            jsonObject.put("RepairInfo", content);
            // When no image was picked, base64Str is null, and org.json's put removes the key, so
            // "BaseStr" is simply absent from the payload.
            jsonObject.put("BaseStr", base64Str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("Key", jsonObject.toString())
                .build();
        okHttpClientUtils.postFormBody(this, "https://www.shop-api.example/APP/Repair.ashx", formBody, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "REPAIR onStart");
                // Disabling the button while the request runs blocks duplicate submissions.
                btn_submit.setClickable(false);
            }

            @Override
            public void onSuccess(Object response) {
                LogUtils.getInstance().d(TAG, "REPAIR response: " + response.toString());

                // On success the raw response text is shown to the user and the activity is
                // closed.
                Toast.makeText(BaoXiuActivity.this, response.toString(), Toast.LENGTH_LONG).show();
                BaoXiuActivity.this.finish();

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtils.getInstance().d(TAG, "REPAIR onFailure : " + statusCode + ",msg:" + error_msg);
                Toast.makeText(BaoXiuActivity.this, error_msg, Toast.LENGTH_LONG).show();
                btn_submit.setClickable(true);
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "REPAIR onFinish");
                // Re-enabling here as well as in onFailure leaves the button usable after any
                // completed request.
                btn_submit.setClickable(true);
            }
        }));

    }

    /**
     * Any RESULT_OK result is read as a picker result. The first path is decoded to a bitmap,
     * encoded to Base64 for the next submit, and shown as a preview.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            ArrayList<String> pathList = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            boolean isSelectOrigin = data.getBooleanExtra("EXTRA_RESULT_ORIGINAL", false);
            LogUtils.getInstance().d(TAG, "pathList: " + pathList + ", " + isSelectOrigin);
            // The picker was limited to one image, so only the first entry is used.
            String filePath = pathList.get(0);

            Bitmap bitmap = ImageUtils.getBitmap(filePath);
            base64Str = ImageUtils.bitmapToBase64(bitmap);

            LogUtils.getInstance().d(TAG, "pathList: " + pathList + ", " + isSelectOrigin + ",base64:" + base64Str);
            img_picker.setImageBitmap(bitmap);

        }

    }
}
