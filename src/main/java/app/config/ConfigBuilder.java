package app.config;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigBuilder {
    public JSONObject configsJson = new JSONObject();
    /**
     * Unless set, the built container carries the epoch, the time the defaults carry.
     */
    public Date fetchTime = ConfigContainer.defaultFetchTime;

    /** The config set; its values are copied, so a later change to configsJson does not reach it. */
    public ConfigContainer build() throws JSONException {
        return new ConfigContainer(new JSONObject(configsJson.toString()), fetchTime);
    }
}
