/*
 * Builds a full-width dialog pinned to the bottom of the screen from a layout resource. A subclass
 * binds the inflated view in convert, and showBottomDialog builds and shows the dialog. When the
 * user cancels by tapping outside or pressing back, the dialog is dropped and then
 * clickBlankForCancle runs. The dialog field is the shared state: dialogDismiss nulls it, so the
 * next show rebuilds the dialog from the layout.
 */
package com.velvania.app.shop.utils;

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
    public Dialog dialog;
    // 点击空白处是否取消对话框
    private boolean setCanceledOnTouchOutside = true;

    public BottomDialogUtils (AppCompatActivity context, int layout_id) {this.context = context; this.layout_id = layout_id;}
    /**
     * The three-argument form can stop outside taps from cancelling; the two-argument form keeps
     * outside taps cancelling.
     */
    public BottomDialogUtils (AppCompatActivity context, int layout_id, boolean setCanceledOnTouchOutside) {this.context = context; this.layout_id = layout_id; this.setCanceledOnTouchOutside = setCanceledOnTouchOutside;}

    public void showBottomDialog () {
        // Dismissing first means a call normally inflates a fresh view and runs convert again;
        // only while the activity is finishing does an existing dialog survive and get reused.
        dialogDismiss();
        if (dialog == null) {
            dialog = new Dialog(context, R.style.ActionSheetDialogStyle);

            View view = LayoutInflater.from(context).inflate(layout_id, null);

            convert(view, dialog);

            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            WindowManager windowManager = context.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            dialogWindow.setGravity(Gravity.BOTTOM);//显示在屏幕底部
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Only the width is forced, to the full display width in pixels; other window
            // attributes keep the style's values.
            lp.width = display.getWidth(); //宽度为屏幕的宽
            dialogWindow.setAttributes(lp);
        }
        dialog.setCanceledOnTouchOutside(setCanceledOnTouchOutside);
        // A finishing activity cannot host a new window, so the dialog is not shown then, and a
        // dialog that is already showing is left as it is.
        if (!context.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        // The listener is attached again on every call; on cancel the field is cleared before the
        // subclass hook runs.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialogDismiss();
                clickBlankForCancle();
            }
        });
    }

    public void dialogDismiss() {
        // While the activity is finishing nothing happens, so the reference is kept.
        if (null != dialog && !context.isFinishing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Runs on every rebuild with the fresh view, before it becomes the content view; bind views
     * and listeners here.
     */
    public abstract void convert (View view, Dialog dialog); // init

    public abstract void clickBlankForCancle (); // 当点击空白处取消对话框
}
