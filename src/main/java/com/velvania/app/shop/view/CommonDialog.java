/*
 * Base two-button dialog. The constructor inflates the shared layout, applies the cancel rules,
 * sets the message and wires both buttons to one listener; setters then change the title and
 * button labels. Subclasses reach the message view through the protected field.
 */
package com.velvania.app.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.velvania.app.shop.R;

/**
 * A dialog with a title, a message and two buttons. The negative button reports false and then
 * closes the dialog; the positive button reports true and leaves closing to the listener.
 */
public class CommonDialog extends Dialog {
    private final TextView txt_dialog_title;
    protected final TextView txt_dialog_content;
    private final TextView txt_dialog_negative;
    private final TextView txt_dialog_positive;

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    /**
     * @param cancelable whether the back key and a touch outside close the dialog
     */
    public CommonDialog(Context context, boolean cancelable, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_common);
        setCancelable(cancelable);
        // Both settings come from one flag, so the back key and an outside touch always behave
        // alike.
        setCanceledOnTouchOutside(cancelable);
        txt_dialog_title = findViewById(R.id.txt_dialog_title);
        txt_dialog_content = findViewById(R.id.txt_dialog_content);
        txt_dialog_negative = findViewById(R.id.txt_dialog_negative);
        txt_dialog_positive = findViewById(R.id.txt_dialog_positive);
        txt_dialog_content.setText(content);
        // The listener runs before dismiss, so it still sees the dialog as showing.
        txt_dialog_negative.setOnClickListener(v -> {
            listener.onClick(this, false);
            dismiss();
        });
        // The listener must be non-null, because both clicks call it without a check.
        txt_dialog_positive.setOnClickListener(v -> listener.onClick(this, true));
    }

    /**
     * A String argument selects this overload, which writes the layout's title view; Dialog's
     * setTitle(CharSequence) sets the window title instead.
     */
    public void setTitle(String title) {
        txt_dialog_title.setText(title);
    }

    public void setPositiveButton(String text) {
        txt_dialog_positive.setText(text);
    }

    public void setNegativeButton(String text) {
        txt_dialog_negative.setText(text);
    }
}
