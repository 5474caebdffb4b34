// Stand-in for the kefu SDK's helpdesk ProgressListener.
package com.hyphenate.helpdesk.httpclient;

public interface ProgressListener {
    /** @param progress percent of the download done */
    void loadProgress(long progress);
}
