/*
 * Specializes the two-button CommonDialog with fixed permission texts. The explanation passes
 * through the parent constructor, the title and buttons are filled afterwards, and setContent can
 * swap the explanation later.
 */
package com.velvania.app.shop.utils;

import android.content.Context;

import com.velvania.app.shop.R;
import com.velvania.app.shop.view.CommonDialog;

/**
 * Explains why permissions are needed before they are requested. Agree reports true, refuse
 * reports false, as in CommonDialog.
 */
public class AgreePermissionDialog extends CommonDialog {

    public AgreePermissionDialog(Context context, boolean cancelable, int themeResId, OnCloseListener listener) {
        // The explanation must go through super, because Java runs the parent constructor first;
        // the title and button views exist only once the parent has inflated its layout.
        super(context, cancelable, themeResId, context.getString(R.string.dialog_permission_content), listener);
        setTitle(context.getString(R.string.dialog_permission_title));
        setPositiveButton(context.getString(R.string.dialog_agree));
        setNegativeButton(context.getString(R.string.dialog_refuse));
    }

    /**
     * Replaces the default explanation.
     */
    public void setContent(String content) {
        txt_dialog_content.setText(content);
    }
}
