/*
 * Process-wide singleton that holds the audio routing state. It keeps input and output maps keyed
 * by device ID, the selected device for each direction, listener sets and a state value. Building
 * INSTANCE registers an AudioDeviceListener, which fills the maps and restores the saved
 * selections. It also registers a broadcast receiver for Bluetooth and headset-plug events.
 * Selections are saved in the default shared preferences, so they survive restarts.
 */
package app.audio3;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.seltalor.earspy.App;

import app.audio.ResultListener;

import app.compat.ConnectionReceiver;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;

public enum AudioRouter {
	INSTANCE;

	/**
	 * Raw maps from an Integer device ID to an AudioDeviceHolder. TreeMap keeps the IDs in
	 * ascending order, and that order decides which device a type search finds first.
	 */
	public final TreeMap inputDevices = new TreeMap<>();
	public final TreeMap outputDevices = new TreeMap<>();
	public final HashSet inputListeners = new HashSet<>();
	public final HashSet outputListeners = new HashSet<>();
	public final HashSet inputSelectionListeners = new HashSet<>();
	public final HashSet outputSelectionListeners = new HashSet<>();
	public final HashSet stateListeners = new HashSet<>();
	public final AudioManager audioManager;
	public final SharedPreferences preferences;
	public final Set allowedTypes;
	public int flags;
	public int state = 0; // everything is off at first
	/** Current input device. */
	public AudioDeviceHolder selectedInput;
	/** Current output device. */
	public AudioDeviceHolder selectedOutput;

	/**
	 * Order matters here. Field initializers have already created the listener sets. allowedTypes,
	 * audioManager and preferences must be assigned before the AudioDeviceListener is built,
	 * because its constructor reads them and may call selectInput. App.instance must be set before
	 * INSTANCE is first touched.
	 */
	AudioRouter() {
		final Set set = new HashSet<>();
		set.add(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
		set.add(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE);
		set.add(AudioDeviceInfo.TYPE_BUILTIN_MIC);
		set.add(AudioDeviceInfo.TYPE_WIRED_HEADSET);
		set.add(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
		set.add(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
		set.add(AudioDeviceInfo.TYPE_USB_HEADSET);
		set.add(AudioDeviceInfo.TYPE_USB_DEVICE);
		allowedTypes = Collections.unmodifiableSet(set);
		final Context context = App.instance;
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
		this.audioManager.registerAudioDeviceCallback(new AudioDeviceListener(this), mainHandler);
		if (this.audioManager.isBluetoothA2dpOn()) {
			// Bluetooth A2DP output is on
			this.flags |= 4;
		}
		final IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
		filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
		filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		context.registerReceiver(new ConnectionReceiver(this), filter);
	}

	/**
	 * The new listener is called at once with the current state, so it needs no separate query.
	 */
	public final void addStateListener(ResultListener listener) {
		stateListeners.add(listener);
		listener.onResult(state);
	}

	public final boolean isActive() {
		return state != 0;
	}

	/**
	 * True while a wired headset or a Bluetooth audio device is connected.
	 */
	public static boolean isHeadsetConnected() {
		return INSTANCE.isActive();
	}

	/**
	 * Only the ID is passed on and looked up in the input map, so an ID absent there selects null.
	 */
	public final void selectDevice(AudioDeviceInfo device) {
		selectInput(device.getId());
	}

	/**
	 * The ID is saved even when the map has no such device. Every input selection listener is then
	 * called with the result, which may be null.
	 */
	public final void selectInput(int which) {
		selectedInput = (AudioDeviceHolder) inputDevices.get(which);
		preferences.edit().putInt("AudioDeviceManager_SP_INPUT", which).apply();
		//noinspection unchecked
		for (ResultListener listener : (HashSet<ResultListener>) inputSelectionListeners) {
			listener.onResult(selectedInput);
		}
	}
}
