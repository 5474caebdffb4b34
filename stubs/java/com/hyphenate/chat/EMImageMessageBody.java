// Stand-in for the kefu SDK's EMImageMessageBody: an image file with a thumbnail.
package com.hyphenate.chat;

import android.net.Uri;

import com.hyphenate.util.UriUtils;

public class EMImageMessageBody extends EMFileMessageBody {
    private final String thumbnailLocalPath;
    private String thumbnailUrl;
    String thumbnailSecret;
    EMDownloadStatus thumbnailDownloadStatus;
    int width, height, thumbnailWidth, thumbnailHeight;

    public EMImageMessageBody(Uri localUri, Uri thumbnailLocalUri) {
        setLocalUrl(localUri);
        thumbnailLocalPath = thumbnailLocalUri == null ? null : localPath(thumbnailLocalUri);
    }

    public Uri getLocalUri() {
        return UriUtils.getLocalUriFromString(getLocalUrl());
    }

    /** Images are sent as ImageUtils.getScaledImageByUri gives them. */
    public boolean isSendOriginalImage() {
        // Always false in this stub, with no setter; the SDK's image body keeps a flag that
        // setSendOriginalImage changes.
        return false;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setThumbnailSecret(String thumbnailSecret) {
        this.thumbnailSecret = thumbnailSecret;
    }

    public void setThumbnailSize(int width, int height) {
        thumbnailWidth = width;
        thumbnailHeight = height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public void setThumbnailDownloadStatus(EMDownloadStatus status) {
        thumbnailDownloadStatus = status;
    }
}
