/*
 * Builds a consent dialog whose body text carries two tappable spans, each forwarding to a
 * listener method, plus agree and disagree buttons that report to the same listener. The
 * constructor wires everything in one pass: content view, cancel rules, spans, then button clicks.
 * The dialog never dismisses itself, so closing is the listener's job.
 */
package com.velvania.app.shop.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.velvania.app.shop.R;

/**
 * The first-launch consent dialog. Its text links to the user agreement (toCheckUserProtocol) and
 * then to the privacy policy (toCheckPrivacyPolicy). Agree and disagree report true and false; the
 * listener closes the dialog.
 */
public class UserAgreeProtocolDialog extends Dialog {

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);

        void toCheckUserProtocol();

        void toCheckPrivacyPolicy();
    }

    public UserAgreeProtocolDialog(Context context, boolean cancelable, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        setContentView(R.layout.dialog_user_agree_protocol);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);

        String content = context.getString(R.string.dialog_protocol_content);
        SpannableString text = new SpannableString(content);
        // The order of the two calls does not matter, because each link is found by its first
        // occurrence in the content.
        setLink(text, content, context.getString(R.string.dialog_protocol_user), listener::toCheckUserProtocol);
        setLink(text, content, context.getString(R.string.dialog_protocol_privacy), listener::toCheckPrivacyPolicy);
        TextView txt_protocol_content = findViewById(R.id.txt_protocol_content);
        txt_protocol_content.setText(text);
        // LinkMovementMethod routes taps on the text to ClickableSpan.onClick; without it the
        // spans are inert.
        txt_protocol_content.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.txt_protocol_disagree).setOnClickListener(v -> listener.onClick(this, false));
        findViewById(R.id.txt_protocol_agree).setOnClickListener(v -> listener.onClick(this, true));
    }

    private static void setLink(SpannableString text, String content, String link, Runnable action) {
        // The link text must occur in the content: otherwise indexOf returns -1, and setSpan
        // rejects a negative start.
        int start = content.indexOf(link);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }
        }, start, start + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
