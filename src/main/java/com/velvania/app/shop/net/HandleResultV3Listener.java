/*
 * Request lifecycle callbacks with start, finish, error, and a three-value success.
 */
package com.velvania.app.shop.net;

public interface HandleResultV3Listener {
    void onStart();

    void onFinish();

    void onSuccess(Object obj, Object obj1, Object obj2);

    void onFailure(int errCode, String err);
}
