// Stands in for the remote config server: serves the key/value pairs of the JSON file named by
// the system property "remoteconfig.server"; with none set it fails like an unreachable server.
package com.google.firebase.remoteconfig.internal;

import java.io.IOException;
import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigFetchHttpClient {
    public static final String PROPERTY = "remoteconfig.server";

    public JSONObject fetch(String installationId, Map<String, String> headers) throws IOException, JSONException {
        String file = System.getProperty(PROPERTY);
        if (file == null) {
            throw new ConnectException("The remote config server is unreachable.");
        }
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }
}
