/*
 * Dialog button listener that reads the text field and passes it to the name-dialog callback,
 * substituting the default value when the field is empty. Both modes behave the same, and the
 * dialog itself is not cancelled here.
 */
package app.audio;

import android.content.DialogInterface;
import android.widget.EditText;
import transmitter.NameDialogListener;

public final class TextConfirmListener implements DialogInterface.OnClickListener
{
	public final int mode;
	public final EditText input;
	public final NameDialogListener callback;
	/**
	 * Returned unchanged when the field is empty, so a null default reaches the callback as null.
	 */
	public final String defaultValue;

	public TextConfirmListener(EditText input, NameDialogListener callback, String defaultValue, int mode)
	{
		this.mode = mode;
		this.input = input;
		this.callback = callback;
		this.defaultValue = defaultValue;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		String result;
		switch (this.mode)
		{
			case 0:
			{
				result = input.getText().toString();
				String defaultVal = defaultValue;
				String validatedResult;
				// Only an empty string falls back; whitespace such as a single space is passed on
				// as typed.
				if (result.length() != 0)
				{
					validatedResult = result;
				}
				else
				{
					validatedResult = defaultVal;
				}
				callback.onText(validatedResult);
				break;
			}
			default:
			{
				result = input.getText().toString();
				String defaultVal = defaultValue;
				String validatedResult;
				if (result.length() != 0)
				{
					validatedResult = result;
				}
				else
				{
					validatedResult = defaultVal;
				}
				callback.onText(validatedResult);
				break;
			}
		}
	}
}
