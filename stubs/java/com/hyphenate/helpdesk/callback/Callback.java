// Stand-in for the kefu SDK's helpdesk Callback.
package com.hyphenate.helpdesk.callback;

import com.hyphenate.EMCallBack;

public interface Callback extends EMCallBack {
}
