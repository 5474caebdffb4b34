/*
 * Request lifecycle callbacks where success delivers only a message string.
 */
package com.velvania.app.shop.net;

public interface HandleResultV5Listener {
    void onStart();

    void onFinish();

    void onSuccess(String message);

    void onFailure(int errCode, String err);
}
