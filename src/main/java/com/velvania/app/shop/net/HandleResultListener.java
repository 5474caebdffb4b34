/*
 * Request lifecycle callbacks: start, finish, one success value, or an error.
 */
package com.velvania.app.shop.net;

public interface HandleResultListener {
    void onStart();
    void onFinish();
    void onSuccess(Object response);
    void onFailure(int errCode, String err);
}
