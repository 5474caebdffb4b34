// Stand-in for the kefu SDK's HtmlUtil.
package com.hyphenate.helpdesk.util;

public class HtmlUtil {
    /** Decodes &lt; &gt; and &amp;, leaving quotes encoded. */
    public static String htmlspecialchars_decode_END_NOQUOTES(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
