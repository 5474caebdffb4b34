// Stand-in for the kefu SDK's EMVideoMessageBody: a video file with a thumbnail.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;
    private String thumbnailUrl;
    String thumbnailSecret;
    final int length;

    public EMVideoMessageBody(String fileName, String remoteUrl, String localThumb, int length) {
        setFileName(fileName);
        setRemoteUrl(remoteUrl);
        this.localThumb = localThumb;
        this.length = length;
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

    public String getLocalThumb() {
        return localThumb;
    }
}
