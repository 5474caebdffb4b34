/*
 * Request lifecycle callbacks where success delivers five decoded values at once.
 */
package com.velvania.app.shop.net;

public interface HandleResultV4Listener {
    void onStart();

    void onFinish();

    void onSuccess(Object obj, Object obj1, Object obj2, Object obj3, Object obj4);

    void onFailure(int errCode, String err);
}
