/*
 * Keeps the router's input and output device maps in step with the system's audio devices, and
 * after each change re-derives the selected devices and notifies the router's listeners. The
 * constructor and both callbacks follow the same order: update the maps, then restoreSelection,
 * then notifyListeners. Sources are keyed by ID into the input map and sinks into the output map.
 */
package app.audio3;

import android.content.SharedPreferences;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import app.audio.ResultListener;

import app.viewmodel.OwnMicViewModel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public final class AudioDeviceListener extends AudioDeviceCallback {

	public final AudioRouter manager;

	/**
	 * Reads the router's audioManager, preferences and allowedTypes, so the router must set these
	 * before building this listener.
	 */
	public AudioDeviceListener(AudioRouter manager) {
		this.manager = manager;
		addDevices(this.manager.audioManager.getDevices(AudioManager.GET_DEVICES_ALL));
		restoreSelection();
		notifyListeners();
	}

	@Override
	public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
		addDevices(addedDevices);
		restoreSelection();
		notifyListeners();
	}

	@Override
	public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
		// Removal is not filtered by allowed type. Removing an ID that was never added leaves the
		// map unchanged.
		for (final AudioDeviceInfo deviceInfo : removedDevices) {
			final TreeMap devices;
			if (deviceInfo.isSource()) {
				devices = manager.inputDevices;
			} else if (deviceInfo.isSink()) {
				devices = manager.outputDevices;
			} else {
				continue;
			}
			devices.remove(deviceInfo.getId());
		}
		restoreSelection();
		notifyListeners();
	}

	public void addDevices(AudioDeviceInfo[] deviceInfos) {
		for (AudioDeviceInfo deviceInfo : deviceInfos) {
			// Types outside the router's allowed set never reach either map. A repeated ID
			// replaces the earlier holder.
			if (!manager.allowedTypes.contains(deviceInfo.getType())) {
				continue;
			}
			final Map devices;
			final Integer key;
			final AudioDeviceHolder value;
			if (deviceInfo.isSource()) {
				devices = manager.inputDevices;
				key = deviceInfo.getId();
				value = new AudioDeviceHolder(deviceInfo);
			} else if (deviceInfo.isSink()) {
				devices = manager.outputDevices;
				key = deviceInfo.getId();
				value = new AudioDeviceHolder(deviceInfo);
			} else {
				continue;
			}
			// noinspection unchecked
			devices.put(key, value);
		}
	}

	/** Restore IDs and notify. */
	public void restoreSelection() {
		final SharedPreferences preferences = manager.preferences;
		final int idInput = preferences.getInt("AudioDeviceManager_SP_INPUT", 0);
		final int idOutput = preferences.getInt("AudioDeviceManager_SP_OUTPUT", 0);
		final TreeMap inputDevices = manager.inputDevices;
		// A stored ID that is still present is taken as is, and no selection listener is called.
		// Otherwise selectInput takes the first built-in mic in ID order, saves its ID and
		// notifies the input selection listeners. If there is no built-in mic, -1 is looked up and
		// saved instead.
		manager.selectedInput = (AudioDeviceHolder) inputDevices.get(idInput);
		if (!containsDevice(manager.selectedInput, inputDevices)) {
			manager.selectInput(findIdByType(inputDevices, AudioDeviceInfo.TYPE_BUILTIN_MIC));
		}
		final TreeMap outputDevices = manager.outputDevices;
		manager.selectedOutput = (AudioDeviceHolder) outputDevices.get(idOutput);
		// The output fallback follows the input one inline: it takes the first built-in speaker,
		// saves its ID, then passes the new holder to every output selection listener.
		if (!containsDevice(manager.selectedOutput, outputDevices)) {
			final int id = findIdByType(outputDevices, AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
			manager.selectedOutput = (AudioDeviceHolder) outputDevices.get(id);
			preferences.edit().putInt("AudioDeviceManager_SP_OUTPUT", id).apply();
			//noinspection unchecked
			for (ResultListener listener : (HashSet<ResultListener>) manager.outputSelectionListeners) {
				listener.onResult(manager.selectedOutput);
			}
		}
	}

	/**
	 * Each listener gets a read-only view of the live map rather than a copy.
	 */
	public void notifyListeners() {
		//noinspection unchecked
		for (OwnMicViewModel listener : (HashSet<OwnMicViewModel>) manager.inputListeners) {
			//noinspection unchecked
			listener.onDevicesChanged(Collections.unmodifiableMap(manager.inputDevices));
		}
		//noinspection unchecked
		for (OwnMicViewModel listener : (HashSet<OwnMicViewModel>) manager.outputListeners) {
			//noinspection unchecked
			listener.onDevicesChanged(Collections.unmodifiableMap(manager.outputDevices));
		}
	}

	/**
	 * Returns the ID of the first holder of the given type in ascending ID order, or -1 for a null
	 * map or when nothing matches.
	 */
	public static int findIdByType(SortedMap deviceInfos, int deviceType) {
		if (deviceInfos == null) {
			return -1;
		}
		for (Object obj : deviceInfos.values()) {
			final AudioDeviceHolder deviceHolder = (AudioDeviceHolder) obj;
			final AudioDeviceInfo deviceInfo = deviceHolder.device;
			if (deviceType == deviceInfo.getType()) {
				return deviceInfo.getId();
			}
		}
		return -1;
	}

	/**
	 * Matches by the holder's ID, scanning every value rather than using the map key. A null
	 * device gives false.
	 */
	public static boolean containsDevice(AudioDeviceHolder device, SortedMap deviceInfos) {
		if (device == null) {
			return false;
		}
		for (Object o : deviceInfos.values()) {
			AudioDeviceHolder obj = (AudioDeviceHolder) o;
			if (device.id == obj.id) {
				return true;
			}
		}
		return false;
	}

}
