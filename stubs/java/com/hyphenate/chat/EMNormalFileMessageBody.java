// Stand-in for the kefu SDK's EMNormalFileMessageBody: a plain file.
package com.hyphenate.chat;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    long fileLength;

    public EMNormalFileMessageBody(String localUrl, String remoteUrl) {
        setLocalUrl(localUrl);
        setRemoteUrl(remoteUrl);
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }
}
