/*
 * Builds a fixed text label for an Android audio device at construction: its product name, a
 * phrase for its type and its ID in parentheses. The holder returns that label from toString, so
 * device lists can show the holder directly. Equality and hashing use only the device ID, so two
 * holders built from separate AudioDeviceInfo objects with the same ID count as one.
 */
package app.audio3;

import android.media.AudioDeviceInfo;

/**
 * Wrapper around AudioDeviceInfo whose toString() gives a readable description.
 * This wrapper also allows custom type descriptions.
 */
public final class AudioDeviceHolder {
	/** Underlying device */
	public final AudioDeviceInfo device;
	/** Device ID. */
	public final int id;
	/** textual description */
	public final String description;

	/**
	 * Reads the device data once. A type not named in the switch gets "Unknown". Example: a
	 * built-in speaker with ID 3 and product name P gives "P Built-in speaker (3)".
	 */
	public AudioDeviceHolder(AudioDeviceInfo deviceInfo) {
		device = deviceInfo;
		id = device.getId();
		final StringBuilder builder = new StringBuilder();
		builder.append(device.getProductName()).append(" ");
		switch (device.getType()) {
			case AudioDeviceInfo.TYPE_AUX_LINE: builder.append("Auxiliary line-level connectors"); break;
			case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE: builder.append("Built-in earphone speaker"); break;
			case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER: builder.append("Built-in speaker"); break;
			case AudioDeviceInfo.TYPE_BUILTIN_MIC: builder.append("Built-in microphone"); break;
			case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP: builder.append("Bluetooth device supporting the A2DP profile"); break;
			case AudioDeviceInfo.TYPE_BLUETOOTH_SCO: builder.append("Bluetooth device typically used for telephony"); break;
			case AudioDeviceInfo.TYPE_BUS: builder.append("BUS"); break;
			case AudioDeviceInfo.TYPE_DOCK: builder.append("DOCK"); break;
			case AudioDeviceInfo.TYPE_FM: builder.append("FM"); break;
			case AudioDeviceInfo.TYPE_FM_TUNER: builder.append("FM tuner"); break;
			case AudioDeviceInfo.TYPE_IP: builder.append("IP"); break;
			case AudioDeviceInfo.TYPE_LINE_ANALOG: builder.append("Line analog"); break;
			case AudioDeviceInfo.TYPE_LINE_DIGITAL: builder.append("Line digital"); break;
			case AudioDeviceInfo.TYPE_TELEPHONY: builder.append("telephony"); break;
			case AudioDeviceInfo.TYPE_TV_TUNER: builder.append("TV tuner"); break;
			case AudioDeviceInfo.TYPE_WIRED_HEADPHONES: builder.append("wired headphones"); break;
			case AudioDeviceInfo.TYPE_WIRED_HEADSET: builder.append("wired headset"); break;
			case AudioDeviceInfo.TYPE_HDMI: builder.append("HDMI"); break;
			case AudioDeviceInfo.TYPE_HDMI_ARC: builder.append("HDMI audio return channel"); break;
			case AudioDeviceInfo.TYPE_USB_ACCESSORY: builder.append("USB accessory"); break;
			case AudioDeviceInfo.TYPE_USB_DEVICE: builder.append("USB device"); break;
			default: builder.append("Unknown");
		}
		// The ID is appended so that two devices with the same name and type still get distinct
		// labels.
		builder.append(" (").append(device.getId()).append(")");
		description = builder.toString();
	}

	/**
	 * Requires exactly the same class and compares the ID only; the wrapped device and the
	 * description are ignored.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AudioDeviceHolder that = (AudioDeviceHolder) o;
		return id == that.id;
	}

	/**
	 * Hashes the device ID alone, as equals compares it alone.
	 */
	@Override
	public int hashCode() {
		int result = id;
		return result;
	}

	/**
	 * Returns the label stored by the constructor without building it again.
	 */
	@Override
	public String toString() {
		return description;
	}
}
