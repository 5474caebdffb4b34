/*
 * Sends a one-time SDK usage report per user name after login. loginReport checks a persisted
 * per-user flag, posts a JSON body built by getContent through MarketingHttpClient.reportSdk, and
 * stores the flag once a post succeeds. If the first post fails, the work passes to a two-thread
 * pool for up to two more tries spaced two seconds apart, each preceded by a logged-in check.
 */
package com.hyphenate.chat;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hyphenate.helpdesk.util.Log;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

class SdkReport {
    private static final String TAG = "SdkReport";
    private static SdkReport sSdkReport;
    /**
     * Each background retry sleeps on its own pool thread, so two retry sequences can run side by
     * side.
     */
    private final ExecutorService mSendThreadPool = Executors.newFixedThreadPool(2);
    /**
     * Delay between tries in milliseconds: 2 * 1000 = 2000, so the last post starts at least 4000
     * ms after the background task begins.
     */
    private static final int sTime = 2 * 1000;

    /**
     * Written by loginReport on the caller's thread and read by the background task, hence
     * volatile.
     */
    private volatile String mUserName;

    private SdkReport(){

    }

    public static SdkReport getSdkReport(){
        if (sSdkReport == null){
            synchronized (SdkReport.class){
                if(sSdkReport == null){
                    sSdkReport = new SdkReport();
                }
            }
        }
        return sSdkReport;
    }

    /**
     * The first post runs on the calling thread, so the caller blocks on the network. Any
     * exception from preferences, the tenant id or that first post propagates to the caller; only
     * the retries catch and log. Example: the first post fails, the task sleeps 2000 ms and posts
     * again, and if that also fails it sleeps another 2000 ms before the last post.
     */
    void loginReport() throws Exception{
        mUserName = PreferenceUtil.getInstance().getUsername();
        boolean isOK = PreferenceUtil.getInstance().getSdkReport(mUserName);
        if (!isOK) {
            String tenantId = ChatClient.getInstance().tenantId();
            String content = getContent();
            isOK = MarketingHttpClient.reportSdk(tenantId,content);
            if(isOK){
                PreferenceUtil.getInstance().setSdkReport(mUserName,isOK);
            }else{
                if(mSendThreadPool != null) {
                    mSendThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if(!ChatClient.getInstance().isLoggedInBefore()){
                                    Log.e(TAG,"loginReport isLoggedInBefore = false");
                                    return;
                                }
                                // Captures the name so the flag is stored under it even if another
                                // loginReport changes mUserName during the sleeps.
                                String userName = mUserName;
                                // Rechecks the flag in case an earlier call already succeeded for
                                // this user before the task ran.
                                boolean isOK = PreferenceUtil.getInstance().getSdkReport(mUserName);
                                if(!isOK){
                                    //second attempt after a delay
                                    SystemClock.sleep(sTime);
                                    if(!ChatClient.getInstance().isLoggedInBefore()){
                                        Log.e(TAG,"loginReport isLoggedInBefore = false");
                                        return;
                                    }
                                    String tenantId = ChatClient.getInstance().tenantId();
                                    String content = getContent();
                                    isOK = MarketingHttpClient.reportSdk(tenantId,content);
                                    Log.e(TAG, "loginReport setSdkReport 2 mame = " + userName + "，isOK = " + isOK);
                                    if (isOK) {
                                        PreferenceUtil.getInstance().setSdkReport(userName, isOK);
                                    }else{
                                        //third attempt after a delay
                                        SystemClock.sleep(sTime);
                                        if(!ChatClient.getInstance().isLoggedInBefore()){
                                            Log.e(TAG,"loginReport isLoggedInBefore = false");
                                            return;
                                        }
                                        // Reuses the tenant id and body built for the second try,
                                        // so the timestamp is not refreshed.
                                        isOK = MarketingHttpClient.reportSdk(tenantId,content);
                                        Log.e(TAG, "loginReport setSdkReport 3 mame = " + userName + "，isOK = " + isOK);
                                        if (isOK) {
                                            PreferenceUtil.getInstance().setSdkReport(userName, isOK);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e(TAG,"loginReport setSdkReport error = "+e.getMessage());
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * Returns an empty string when no user name is stored; otherwise builds the JSON body.
     * timestamp is elapsedRealtime, which is milliseconds since device boot, not wall-clock time.
     */
    public String getContent() throws Exception{
        String userName = PreferenceUtil.getInstance().getUsername();
        String content = "";
        if(TextUtils.isEmpty(userName)) {
            Log.e(TAG,"SdkReport getContent username = null.");
        }else {
            JSONObject data = new JSONObject();
            data.put("sys_version", Build.VERSION.SDK_INT);
            if (ChatClient.getInstance().getContext() != null){
                data.put("packageName", ChatClient.getInstance().getContext().getPackageName());
            }
            data.put("platform_id",10);
            if (ChatClient.getInstance() != null) {
                data.put("sdk_versions", ChatClient.getInstance().getReportSdkVersion());
            }
            data.put("timestamp", SystemClock.elapsedRealtime());
            if (PreferenceUtil.getInstance() != null) {
                // Device id fallback: a previously saved report UUID, else the stored unique id,
                // else a fresh random UUID. Only the random one is saved back for later reports.
                String uuid = PreferenceUtil.getInstance().getSdkReportUUid();
                if (TextUtils.isEmpty(uuid)) {
                    uuid = PreferenceUtil.getInstance().getUniqueId();
                    if (TextUtils.isEmpty(uuid)) {
                        uuid = UUID.randomUUID().toString();
                        PreferenceUtil.getInstance().setSdkReportUUid(uuid);
                    }
                }
                data.put("platform_uuid", uuid);
            }
            data.put("equipment", Build.MODEL);
            data.put("visitorUserName", userName);
            data.put("appKey", ChatClient.getInstance().appKey());
            Log.e(TAG,"content = "+data);
            content =data.toString();
        }
        return content;
    }
}
