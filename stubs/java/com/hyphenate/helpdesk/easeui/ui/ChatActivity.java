// Stand-in for the kefu SDK's easeui chat screen: shows the title and the IM service number.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatActivity extends Activity {
    public static final String EXTRA_SERVICE_IM_NUMBER = "im_service_number";
    public static final String EXTRA_TITLE_NAME = "title_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the title and the service number are laid out here. There is no message list, input
        // or sending, unlike the SDK's chat screen.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setTextSize(20);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE_NAME));
        TextView number = new TextView(this);
        number.setText("客服号：" + getIntent().getStringExtra(EXTRA_SERVICE_IM_NUMBER));
        root.addView(title);
        root.addView(number);
        setContentView(root);
    }
}
