// Stand-in for the kefu SDK's ValueCallBack: an asynchronous call that answers a value.
package com.hyphenate.helpdesk.callback;

public interface ValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
