package com.seltalor.earspy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.remoteconfig.internal.ConfigFetchHttpClient;

import config.RemoteConfigManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void noServer() {
        // Later tests must not fetch from this test's file.
        System.clearProperty(ConfigFetchHttpClient.PROPERTY);
    }

    /** App.onCreate: defaults from the XML, then the served values once fetched and activated. */
    @Test
    public void remoteConfigAtStart() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // No server: the fetch fails, the defaults stay.
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        RemoteConfigManager config = RemoteConfigManager.getInstance();
        assertEquals("NO", config.getString("RemoteConfig"));
        assertFalse(config.getBoolean("AppAndroidUpdate"));

        File served = File.createTempFile("remote_config", ".json");
        Files.write(served.toPath(), "{\"AppAndroidUpdate\": \"true\"}".getBytes());
        // The fetch client reads the served values from the file this property names.
        System.setProperty(ConfigFetchHttpClient.PROPERTY, served.getPath());
        // A second start fetches again, now with the file in place.
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        config = RemoteConfigManager.getInstance();
        assertTrue(config.getBoolean("AppAndroidUpdate"));
        // A key the served JSON lacks keeps its XML default.
        assertEquals("NO", config.getString("RemoteConfig"));
        // A key neither in the defaults nor served: no value, and getString gives "".
        assertNull(config.getValue("CurrentCode"));
        assertEquals("", config.getString("CurrentCode"));
    }
}
