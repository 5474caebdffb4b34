package com.velvania.app.shop.net;

/**
 * Apk download callbacks. Progress and failure both carry the isForce flag.
 */
public interface DownLoadInterface {
    //抽象方法
    /**
     * 显示进度
     * @param isForce
     * @param currentProgress
     */
    void showDownLoadProgress(boolean isForce, int currentProgress);

    /**
     * 下载失败
     * @param isForce
     */
    void downLoadFail(boolean isForce);

    /**
     * 下载apk成功
     * @param apkFile
     * @param isRetry
     * @param auths
     * @param isAuthFresh
     */
    void downloadApkSuc(String apkFile, boolean isRetry, final String auths, boolean isAuthFresh);
}
