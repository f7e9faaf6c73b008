/*
 * Application startup that publishes the app and billing objects in static fields, then prepares
 * remote configuration. It applies settings with a zero minimum fetch interval and reads key/value
 * defaults from an XML resource with a pull-parser loop. It stores those defaults in the defaults
 * cache and starts a fetch followed by activation. The async steps are chained as tasks on given
 * executors, so activation runs only after the fetch chain completes. Finally it stores the
 * application context in a static helper field and reads the Wi-Fi live data, which loads that
 * class.
 */
package com.seltalor.earspy;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import androidx.lifecycle.MutableLiveData;

import app.audio5.WifiStateMonitor;
import app.billing.BillingRepository;
import app.billing.BillingState;
import app.concurrent.ImmediateExecutor;
import app.config.ConfigBuilder;
import app.config.ConfigContainer;
import app.config.ConfigMetadata;
import app.config.FetchHandler;
import app.fetch.FetchContinuation;
import app.firebase.AppInitializer;
import app.remoteconfig.ActivateContinuation;
import config.RemoteConfigManager;
import app.remoteconfig.SettingsCallable;
import app.tasks.MergedTasksAndLogging;
import app.tasks.TaskHandle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import splash.ComponentDispatcher;

@SuppressWarnings({"NullableProblems", "deprecation"})
public final class App extends Application {

    // These static handles are assigned in onCreate and stay null until the application has been
    // created.
    public static BillingRepository session;
    public static BillingState appState;
    public static Application instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        appState = BillingState.instance;
        session = new BillingRepository();
        ImmediateExecutor immediateExecutor = ImmediateExecutor.INSTANCE;
        AppInitializer.initialize(this);
        RemoteConfigManager remoteConfig = RemoteConfigManager.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings();
        // A zero minimum interval means a fetch is not skipped just because an earlier one was
        // recent.
        configSettings.minimumFetchIntervalInSeconds = 0L;
        // The settings passed on are a copy built from the configured settings object.
        FirebaseRemoteConfigSettings finalConfigSettings = new FirebaseRemoteConfigSettings(configSettings);
        SettingsCallable callable = new SettingsCallable(remoteConfig, 0, finalConfigSettings);
        Executor executor = remoteConfig.executor;
        // This runs the settings update on the remote config executor, and its returned task is
        // not kept, so the steps below are not chained after it.
        MergedTasksAndLogging.call(executor, callable);
        Context context = remoteConfig.context;
        // Read the key/value entries of the remote config defaults XML
        Map defaultConfigsFromXmlMap = new HashMap();
        try {
            Resources resources = context.getResources();
            // If there are no resources, the map stays empty, and the empty defaults are still
            // stored below.
            if (resources == null) {
                Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                String key = null;
                String value = null;
                XmlPullParser parser = resources.getXml(R.xml.remote_config_defaults);
                int eventType = parser.getEventType();
                String currentTag = null;
                // Example trace: for the elements entry, key, value, the key tag's text becomes
                // key, the value tag's text becomes value, and the closing entry stores that pair.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = parser.getName();
                        // Only a start tag advances here, and every other event advances at the
                        // bottom of the else branch.
                        eventType = parser.next();
                    } else {
                        byte tagIndex;
                        if (eventType == XmlPullParser.END_TAG) {
                            // A pair is stored only when both parts were seen, and both are reset
                            // afterwards so one entry's text cannot carry into the next.
                            if (parser.getName().equals("entry")) {
                                if (key != null && value != null) {
                                    defaultConfigsFromXmlMap.put(key, value);
                                } else {
                                    Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                                }

                                key = null;
                                value = null;
                            }

                            // Any end tag clears the current tag, so text after the tag closes is
                            // not taken as that tag's content.
                            currentTag = null;
                        } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                            // The hash code picks a candidate branch and equals confirms it. A
                            // mismatch in the first case falls through to default, which gives -1.
                            switch (currentTag.hashCode()) {
                                case 106079:
                                    if (currentTag.equals("key")) {
                                        tagIndex = 0;
                                        break;
                                    }
                                default:
                                    tagIndex = -1;
                                    break;
                                case 111972721:
                                    if (currentTag.equals("value")) {
                                        tagIndex = 1;
                                    } else {
                                        tagIndex = -1;
                                    }
                            }

                            switch (tagIndex) {
                                case 0:
                                    key = parser.getText();
                                    break;
                                case 1:
                                    value = parser.getText();
                                    break;
                                default:
                                    Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                            }
                        }

                        // Text and every other non-start event advance the parser here, which
                        // keeps the loop moving toward END_DOCUMENT.
                        eventType = parser.next();
                    }
                }
            }
        } catch (XmlPullParserException | IOException parseError) {
            // After a parse error, the map keeps only the pairs collected before the failure, and
            // those are still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", parseError);
        }
        try {
            ConfigBuilder configBuilder = new ConfigBuilder();
            // The collected string pairs become a JSON object that the builder turns into a config
            // container.
            configBuilder.configsJson = new JSONObject(defaultConfigsFromXmlMap);
            ConfigContainer defaultConfigs = configBuilder.build();
            // Once the cache write finishes, dispatcher 1 runs on the immediate executor.
            remoteConfig.defaultsCache.put(defaultConfigs).then(immediateExecutor, new ComponentDispatcher(1));
        } catch (JSONException jsonError) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", jsonError);
            // On a JSON failure, the defaults cache is not written and only a completed null task
            // is created.
            MergedTasksAndLogging.forResult(null);
        }

        FetchHandler fetchHandler = remoteConfig.fetchHandler;
        ConfigMetadata metadata = fetchHandler.metadata;
        // The stored interval is used when present, otherwise the handler's default.
        long minimumFetchInterval = metadata.prefs.getLong("minimum_fetch_interval_in_seconds", FetchHandler.defaultMinimumFetchInterval);
        // The header map is copied, so adding the fetch-type header leaves the handler's own map
        // unchanged.
        Map customHeaders = new HashMap(fetchHandler.customHeaders);
        customHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        TaskHandle installationIdTask = fetchHandler.installations.getId();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, minimumFetchInterval, customHeaders);
        // The fetch starts only after the installation ID task completes and uses the interval and
        // headers above. Dispatcher 2 then runs, followed by activation on the remote config
        // executor.
        installationIdTask.chain(fetchHandler.executor, fetchContinuation)
                .then(immediateExecutor, new ComponentDispatcher(2))
                .then(executor, new ActivateContinuation(remoteConfig));
        com.bumptech.glide.MergedHelpers.appContext = this.getApplicationContext();
        MutableLiveData wifiLiveData = WifiStateMonitor.liveData;
    }
}
