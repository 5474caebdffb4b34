// Stand-in for the kefu SDK's EMMessage: an IM message as the receive pipeline hands it over.
package com.hyphenate.chat;

public class EMMessage {
    EMMessageBody body;
}
