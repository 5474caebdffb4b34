// Stand-in for the kefu SDK's FunctionIconItem (an entry of the chat screen's function panel).
package com.hyphenate.agora;

public class FunctionIconItem {
}
