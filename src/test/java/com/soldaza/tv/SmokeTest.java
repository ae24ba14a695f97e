package com.soldaza.tv;

import static org.junit.Assert.assertTrue;

import com.soldaza.tv.testing.StubServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SmokeTest extends StubServerTest {
    @Test
    public void appStarts() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() != null);
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "/api.php/app/index/home").openConnection();
        assertTrue(c.getResponseCode() == 200);
    }
}
