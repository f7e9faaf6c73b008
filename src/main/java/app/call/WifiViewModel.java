package app.call;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import androidx.lifecycle.MutableLiveData;

import app.audio.RecorderCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The receiver on the local network: discovers the transmitters' services, lists their names,
 * and resolves the chosen one to its stream.
 */
public final class WifiViewModel extends MicViewModel {
    public final MutableLiveData<Collection<String>> connectionLive = new MutableLiveData<>();
    public final Map<String, NsdServiceInfo> services = new ConcurrentHashMap<>();
    public NsdManager nsdManager;
    public NsdManager.DiscoveryListener discovery;

    @Override
    public void startDiscovery(Context context, RecorderCallback ready) {
        // Null so the base does not run ready; it runs below, once discovery is set up.
        super.startDiscovery(context, null);
        // No second discovery while one runs or while connected.
        if (discovery == null && connectionState != 1) {
            nsdManager = (NsdManager) this.context.getSystemService(Context.NSD_SERVICE);
            discovery = new NsdManager.DiscoveryListener() {
                @Override
                public void onDiscoveryStarted(String serviceType) {
                    statusLive.postValue(MicEvent.START_DISCOVERY);
                }

                @Override
                public void onServiceFound(NsdServiceInfo info) {
                    // Keyed by service name: a service with the same name replaces the older
                    // entry.
                    services.put(info.getServiceName(), info);
                    // Posts a copy, so observers never see the map change under them.
                    connectionLive.postValue(new ArrayList<>(services.keySet()));
                    statusLive.postValue(MicEvent.SERVICE_FOUND);
                }

                @Override
                public void onServiceLost(NsdServiceInfo info) {
                    services.remove(info.getServiceName());
                    connectionLive.postValue(new ArrayList<>(services.keySet()));
                    statusLive.postValue(MicEvent.SERVICE_LOST);
                }

                @Override
                public void onDiscoveryStopped(String serviceType) {
                    statusLive.postValue(MicEvent.DISCOVERY_STOPPED);
                }

                @Override
                public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                    // Cleared so the next startDiscovery tries again.
                    discovery = null;
                    statusLive.postValue(MicEvent.DISCOVERY_FAILED);
                }

                @Override
                public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                    statusLive.postValue(MicEvent.STOPPING_DISCOVERY_FAILED);
                }
            };
            nsdManager.discoverServices(WifiMicrophone.SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discovery);
        }
        if (ready != null) {
            ready.onDone();
        }
    }

    @Override
    public void connect(String name) {
        NsdServiceInfo info = services.get(name);
        // An unknown name, or discovery never started, fails at once.
        if (info == null || nsdManager == null) {
            statusLive.postValue(MicEvent.RESOLVE_FAILED);
            return;
        }
        statusLive.postValue(MicEvent.START_RESOLVING);
        nsdManager.resolveService(info, new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                statusLive.postValue(MicEvent.RESOLVE_FAILED);
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                statusLive.postValue(MicEvent.SERVICE_RESOLVED);
                // connectTo opens the socket on the io pool, off the resolve callback's thread.
                connectTo(serviceInfo.getHost().getHostAddress(), serviceInfo.getPort());
            }
        });
    }

    public void connect(String name, RecorderCallback done) {
        connect(name);
        if (done != null) {
            // done runs once the resolve is requested, not when the connection opens.
            done.onDone();
        }
    }

    public void stopDiscovery() {
        if (discovery != null) {
            nsdManager.stopServiceDiscovery(discovery);
            discovery = null;
        }
    }

    @Override
    public void release() {
        // Discovery stops before the base closes the stream and releases the track.
        stopDiscovery();
        super.release();
    }
}
