/*
 * A single click listener that chooses one of six widget behaviours by kind and casts target to
 * the type that kind expects. Kind 0 forwards AlertController button clicks, 1 collapses an
 * expanded toolbar item, 2 performs a preference click, 3 updates a track selection view, and 4
 * cancels a bottom-sheet dialog on an outside touch. Any other value toggles a calendar selector.
 * A target of the wrong type throws ClassCastException at the cast.
 */
package app.compat;

import android.content.res.TypedArray;
import android.os.Message;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;

import com.google.android.exoplayer2.ui.TrackSelectionView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import androidx.appcompat.view.menu.MenuItemImpl;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ViewClickListener implements View.OnClickListener
{
	/**
	 * Not final, so the behaviour chosen for later clicks can be changed after construction.
	 */
	public int kind;

	public final Object target;

	public ViewClickListener(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	public ViewClickListener(TrackSelectionView target)
	{
		// Track selection views always get kind 3.
		this(3, target);
	}

	@Override
	public final void onClick(View v)
	{
		final Object target = this.target;
		switch (this.kind)
		{
			case 0:
			{
				AlertController task = (AlertController) target;
				boolean isToolbar = true;

				// The first button that matches and has a message wins; Message.obtain copies it
				// so the stored template stays reusable.
				Message clickedMessage = null;
				if (v == task.positiveButton && task.positiveButtonMessage != null)
				{
					clickedMessage = Message.obtain(task.positiveButtonMessage);
				}
				else
				{
					if (v == task.negativeButton && task.negativeButtonMessage != null)
					{
						clickedMessage = Message.obtain(task.negativeButtonMessage);
					}
					else
					{
						if (v == task.neutralButton && task.neutralButtonMessage != null)
						{
							clickedMessage = Message.obtain(task.neutralButtonMessage);
						}
						else isToolbar = false;
					}
				}
				if (isToolbar)
				{
					clickedMessage.sendToTarget();
				}

				// Sent after every click, matched or not, with what 1 and delegateHost as its
				// payload.
				task.handler.obtainMessage(1, task.delegateHost).sendToTarget();
				break;
			}
			case 1:
			{
				Toolbar toolbar = (Toolbar) target;
				Toolbar.ExpandedActionViewMenuPresenter toolbarMenu = toolbar.mExpandedMenuPresenter;
				MenuItemImpl expandedItem = null;
				// With no presenter or no expanded item, the click does nothing.
				if (toolbarMenu != null)
				{
					expandedItem = toolbarMenu.mCurrentExpandedItem;
				}

				boolean isExpanded;
				if (expandedItem != null)
				{
					isExpanded = true;
				}
				else
				{
					isExpanded = false;
				}
				if (isExpanded)
				{
					toolbarMenu.mCurrentExpandedItem.collapseActionView();
				}
				break;
			}
			case 2:
			{
				Preference preference1 = (Preference) target;
				preference1.performClick(v);
				break;
			}
			case 3:
			{
				TrackSelectionView trackSelectionView = (TrackSelectionView) target;
				CheckedTextView disableView = trackSelectionView.disableView;
				SparseArray selectionOverrides = trackSelectionView.overrides;
				CheckedTextView defaultView = trackSelectionView.defaultView;
				// Choosing disable sets the flag and drops all overrides; choosing default also
				// drops them but clears the flag.
				if (v == disableView)
				{
					trackSelectionView.isDisabled = true;
					selectionOverrides.clear();
				}
				else if (v != defaultView)
				{
					trackSelectionView.isDisabled = false;
					Pair trackIndexAndGroupIndex = (Pair) v.getTag();
					int trackIndex = ((Integer) trackIndexAndGroupIndex.first).intValue();
					((Integer) trackIndexAndGroupIndex.second).intValue();
					DefaultTrackSelector.SelectionOverride override = (DefaultTrackSelector.SelectionOverride) selectionOverrides.get(trackIndex);
					// Always ends with a NullPointerException.
					throw null;
				}
				else
				{
					trackSelectionView.isDisabled = false;
					selectionOverrides.clear();
				}

				// After disable, disable is checked and default unchecked; after default, the
				// reverse, since the overrides are now empty.
				trackSelectionView.disableView.setChecked(trackSelectionView.isDisabled);
				defaultView.setChecked(!trackSelectionView.isDisabled && selectionOverrides.size() == 0);
				break;
			}
			case 4:
			{
				BottomSheetDialog dialog = (BottomSheetDialog) target;
				// Only a cancelable dialog that is showing reacts to the click.
				if (dialog.cancelable && dialog.isShowing())
				{
					if (!dialog.canceledOnTouchOutsideSet)
					{
						// The theme attribute is read once and cached, with true as the fallback
						// when the theme does not set it.
						TypedArray a = dialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
						dialog.canceledOnTouchOutside = a.getBoolean(0, true);
						a.recycle();
						dialog.canceledOnTouchOutsideSet = true;
					}
					if (dialog.canceledOnTouchOutside)
					{
						dialog.cancel();
					}
				}
				break;
			}
			default:
			{
				com.google.android.material.datepicker.MaterialCalendar datePicker =
						(com.google.android.material.datepicker.MaterialCalendar) target;
				int selector = datePicker.calendarSelector;
				// Switches the selector between 1 and 2; other values are left as they are.
				if (selector == 2)
				{
					datePicker.setSelector(1);
				}
				else if (selector == 1)
				{
					datePicker.setSelector(2);
				}
				break;
			}
		}
	}
}
