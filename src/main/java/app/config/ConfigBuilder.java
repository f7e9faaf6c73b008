package app.config;

import java.util.Date;

import org.json.JSONObject;

public final class ConfigBuilder {
    public JSONObject configsJson = new JSONObject();
    public Date fetchTime = ConfigContainer.defaultFetchTime;

    public ConfigContainer build() {
        return new ConfigContainer(configsJson, fetchTime);
    }
}
