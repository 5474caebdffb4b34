/*
 * Opens a customer-service chat screen once a fixed set of runtime permissions is granted.
 * gotoKeFuActivity checks PERMISSIONS; if any is missing it shows a consent dialog, and the chat
 * is not opened on that call. Otherwise it initialises ChatClient and hands off to gotoKeFu.
 * gotoKeFu opens the chat directly when a session is remembered; otherwise it logs in and, if
 * login fails, registers, opening the chat after whichever succeeds.
 */
package com.velvania.app.shop.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.velvania.app.shop.R;
import com.velvania.app.shop.ui.PermissionsActivity;

public class KeFuUtils {
    private static final String TAG = "KeFuUtils";
    /**
     * Set only while the consent dialog exists; the dialog callback clears it.
     */
    private AgreePermissionDialog agreePermissionDialog;

    public void showAgreePermissionDialog (Activity activity) {
        // Confirming launches PermissionsActivity for a result with the same PERMISSIONS array;
        // declining only closes the dialog, so gotoKeFuActivity has to be called again afterwards.
        agreePermissionDialog = new AgreePermissionDialog(activity, false, R.style.dialog, (dialog, confirm) -> {
            if (confirm) {
                PermissionsActivity.startActivityForResult(activity, PERMISSIONS);
            }
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            agreePermissionDialog = null;
        });
        agreePermissionDialog.show();
    }

    /**
     * 跳转客服界面
     * @param context 上下文
     * @param userName 用户账户
     */
    public void gotoKeFuActivity (Activity context, String userName) {
        if (PermissionUtils.getInstance(context).lacksPermissions(PERMISSIONS)) {
            showAgreePermissionDialog(context);
        } else {
            ChatClient.Options options = new ChatClient.Options();
            options.setAppkey("YOUR_APP_KEY");
            options.setTenantId("YOUR_TENANT_ID");
            // The result of init only decides whether UIProvider is initialised here; gotoKeFu
            // runs either way.
            boolean hasInit = ChatClient.getInstance().init(context, options);
            if (hasInit) {
                //注意，在有了ChatClient初始化以后，一定要初始化UIProvider
                UIProvider.getInstance().init(context);
                gotoKeFu(context, userName); // 跳转客服
            } else {
                gotoKeFu(context, userName); // 跳转客服
            }
        }
    }

    private void gotoKeFu (Activity context, String userName) {
        // A remembered session skips login and opens the chat at once.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            Intent intent = new IntentBuilder(context)
                    .setServiceIMNumber("YOUR_IM_SERVICE_NUMBER")     //设置在线客服的IM服务号
                    .setTitleName("在线客服")                             //设置客服群组的名称，单会话不需要设置
                    .build();
            context.startActivity(intent);
        } else {
            // Null or empty names fall back to the fixed name unknown, so all such users share one
            // chat account.
            if(TextUtils.isEmpty(userName)){
             userName = "unknown";
            }
            // userName is reassigned above, so an effectively final copy is needed for the
            // anonymous callbacks to capture.
            String finalUserName = userName;
            ChatClient.getInstance().login(userName, "password", new Callback() {
                @Override
                public void onSuccess() {
                    // 启动聊天界面
                    Intent intent = new IntentBuilder(context)
                            .setServiceIMNumber("YOUR_IM_SERVICE_NUMBER")     //设置在线客服的IM服务号
                            .setTitleName("在线客服")                             //设置客服群组的名称，单会话不需要设置
                            .build();
                    context.startActivity(intent);
                }

                @Override
                public void onError(int code, String error) {
                    // Every login error, whatever its code, leads to a registration attempt with
                    // the same name and password; the code is only logged.
                    LogUtils.getInstance().d(TAG, "error" + error  + " --- code: " + code);
                    //登录失败，尝试注册
                    ChatClient.getInstance().register(finalUserName, "password", new Callback() {
                        // 如果上次登陆失败原因是userid 没注册过，还没注册
                        //那这次怎么也登陆不上，只能注册
                        @Override
                        public void onSuccess() {
                            //注册成功，进入客服界面
                            Intent intent = new IntentBuilder(context)
                                    .setServiceIMNumber("YOUR_IM_SERVICE_NUMBER")     //设置在线客服的IM服务号
                                    .setTitleName("在线客服")                             //设置客服群组的名称，单会话不需要设置
                                    .build();
                            context.startActivity(intent);
                        }
                        @Override
                        public void onError(int code, String error) {
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }

    /**
     * Checked as a group: missing any single entry sends the user to the consent dialog. It is a
     * field initialiser, so it is ready before either public method runs.
     */
    private final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION};
}
