/*
 * Dialog button listener that, in every mode, tells the name-dialog callback it was cancelled and
 * then cancels the dialog.
 */
package app.audio;

import android.content.DialogInterface;
import transmitter.NameDialogListener;

public final class CancelDialogListener implements DialogInterface.OnClickListener
{
	public final int mode;
	public final NameDialogListener callback;

	public CancelDialogListener(NameDialogListener callback, int mode)
	{
		this.mode = mode;
		this.callback = callback;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		int mode = this.mode;
		NameDialogListener callback = this.callback;
		switch (mode)
		{
			case 0:
			{
				// The callback is notified before the dialog is dismissed, and both branches run
				// the same two steps.
				callback.onCancel();
				dialog.cancel();
				break;
			}
			default:
			{
				callback.onCancel();
				dialog.cancel();
				break;
			}
		}
	}
}
