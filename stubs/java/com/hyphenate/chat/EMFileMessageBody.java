// Stand-in for the kefu SDK's EMFileMessageBody: a body with a remote file and its local copy.
package com.hyphenate.chat;

import android.net.Uri;

public abstract class EMFileMessageBody extends EMMessageBody {
    public enum EMDownloadStatus { DOWNLOADING, SUCCESSED, FAILED }

    private String remoteUrl;
    private String localUrl;
    String fileName;
    String secret;
    EMDownloadStatus downloadStatus;

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    /** A file path for local files, else the Uri text. */
    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public void setLocalUrl(Uri localUri) {
        localUrl = localPath(localUri);
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setDownloadStatus(EMDownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    static String localPath(Uri uri) {
        return uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}
