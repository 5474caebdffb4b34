package com.velvania.app.shop.net;

/**
 * Apk download callbacks. Progress carries the isApk flag, failure the isInstall flag.
 */
public interface DownLoadInterface {
    //抽象方法
    /**
     * 显示进度
     * @param isApk
     * @param currentProgress
     */
    void showDownLoadProgress(boolean isApk, int currentProgress);

    /**
     * 下载失败
     * @param isInstall
     */
    void downLoadFail(boolean isInstall);

    /**
     * 下载apk成功
     * @param url
     * @param isApk
     * @param fileName
     * @param isInstall
     */
    void downloadApkSuc(String url, boolean isApk, final String fileName, boolean isInstall);
}
