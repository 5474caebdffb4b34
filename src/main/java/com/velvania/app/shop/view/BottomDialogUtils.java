/*
 * Builds a full-width dialog pinned to the bottom of the screen from a layout resource, leaving
 * view binding and cancel handling to subclasses. showBottomDialog first dismisses any dialog it
 * holds, then inflates the layout and passes the view and dialog to convert before attaching the
 * view. It shows the dialog unless the activity is finishing. When the user cancels, the dialog is
 * dismissed and released before clickBlankForCancel runs.
 */
package com.velvania.app.shop.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.velvania.app.shop.R;

public abstract class BottomDialogUtils {

    private AppCompatActivity context;
    private int layout_id;
    private boolean setCanceledOnTouchOutside = true;// 默认可以取消背景点击

    /**
     * Null whenever no dialog is held; set by showBottomDialog and cleared by dialogDismiss.
     */
    public Dialog dialog;

    public BottomDialogUtils(AppCompatActivity context, int layout_id) {
        this.context = context;
        this.layout_id = layout_id;
    }

    // 是否可以取消背景点击
    public BottomDialogUtils(AppCompatActivity context, int layout_id, boolean setCanceledOnTouchOutside) {
        this.context = context;
        this.layout_id = layout_id;
        this.setCanceledOnTouchOutside = setCanceledOnTouchOutside;
    }

    public void showBottomDialog() {
        // Because the held dialog is dismissed and nulled here, each call normally builds a fresh
        // dialog; only while the activity is finishing does the old one stay, and then it is not
        // shown.
        dialogDismiss();
        if (dialog == null) {
            dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
            View view = LayoutInflater.from(context).inflate(layout_id, null);
            // Runs before setContentView so the subclass can bind views and listeners on the
            // inflated view.
            convert(view, dialog);
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            WindowManager m = context.getWindowManager();
            Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // Matching the screen width lets the bottom gravity set above stretch the sheet from
            // edge to edge.
            lp.width = d.getWidth(); // 宽度设置为全屏
            dialogWindow.setAttributes(lp);
        }
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside);
        if (!context.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogDismiss();
                clickBlankForCancel();                  // 取消界面点击事件
            }
        });
    }

    public abstract void convert(View v, Dialog dialog);

    public void dialogDismiss() {
        if (dialog != null && !context.isFinishing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    //点击空白处进行方法消除
    public abstract void clickBlankForCancel();


}
