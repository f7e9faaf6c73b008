/*
 * Dialog button listener that stores the user's answer to the headset prompt as a boolean
 * preference and then closes the dialog. Mode 0 stores true, and any other mode stores false.
 */
package app.audio;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class HeadsetPromptListener implements DialogInterface.OnClickListener
{
	public final int mode;
	public final SharedPreferences preferences;
	public final String headsetMessageKey;

	public HeadsetPromptListener(SharedPreferences preferences, int mode)
	{
		this.mode = mode;
		this.preferences = preferences;
		// The key is fixed, so every instance reads and writes the same preference entry.
		this.headsetMessageKey = "SP SHOW MSG NEED HEADSET";
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		String key = this.headsetMessageKey;
		SharedPreferences prefs = this.preferences;
		switch (this.mode)
		{
			case 0:
			{
				// apply() writes in the background, so the dialog is cancelled without waiting for
				// the disk write.
				prefs
					.edit()
					.putBoolean(key, true)
					.apply();
				dialog.cancel();
				break;
			}
			default:
			{
				prefs
					.edit()
					.putBoolean(key, false)
					.apply();
				dialog.cancel();
				break;
			}
		}
	}
}
