package app.config;

import java.util.Date;

import org.json.JSONObject;

/** One set of config values with the time it was fetched (the epoch for the defaults). */
public final class ConfigContainer {
    /**
     * The epoch marks values that were never fetched; all default containers share this one
     * instance.
     */
    public static final Date defaultFetchTime = new Date(0L);

    public final JSONObject configs;
    public final Date fetchTime;

    public ConfigContainer(JSONObject configs, Date fetchTime) {
        this.configs = configs;
        this.fetchTime = fetchTime;
    }
}
