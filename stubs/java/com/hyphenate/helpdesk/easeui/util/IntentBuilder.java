// Stand-in for the kefu SDK's easeui IntentBuilder: the Intent that opens the chat screen.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

public class IntentBuilder {
    private final Intent intent;

    public IntentBuilder(Context context) {
        intent = new Intent(context, ChatActivity.class);
    }

    public IntentBuilder setServiceIMNumber(String number) {
        intent.putExtra(ChatActivity.EXTRA_SERVICE_IM_NUMBER, number);
        return this;
    }

    public IntentBuilder setTitleName(String title) {
        intent.putExtra(ChatActivity.EXTRA_TITLE_NAME, title);
        return this;
    }

    public Intent build() {
        return intent;
    }
}
