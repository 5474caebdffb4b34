/*
 * Request lifecycle callbacks whose success carries two decoded values at once.
 */
package com.velvania.app.shop.net;

public interface HandleResultV2Listener {
    void onStart();
    void onFinish();
    void onSuccess(Object obj, Object obj1);
    void onFailure(int errCode, String err);
}
