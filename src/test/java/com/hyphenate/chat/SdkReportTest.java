/*
 * Logs visitor6 in and reads SdkReport's JSON content. It checks that the report names the
 * visitor, the app key given at init and the app's package, and that it carries platform_id 10 and
 * a non-empty platform_uuid.
 */
package com.hyphenate.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkReportTest {
    @Test
    public void contentDescribesTheVisitorAndTheApp() throws Exception {
        ChatTestHelper.login("visitor6");
        JSONObject content = new JSONObject(SdkReport.getSdkReport().getContent());
        assertEquals("visitor6", content.getString("visitorUserName"));
        assertEquals("test#app", content.getString("appKey"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), content.getString("packageName"));
        assertEquals(10, content.getInt("platform_id"));
        assertFalse(content.getString("platform_uuid").isEmpty());
        // A second getContent must give the same uuid, so the test expects the uuid to be reused
        // rather than made anew for each report.
        assertEquals(content.getString("platform_uuid"),
                new JSONObject(SdkReport.getSdkReport().getContent()).getString("platform_uuid"));
    }
}
