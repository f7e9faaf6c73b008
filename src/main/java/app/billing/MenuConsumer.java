/*
 * One Observer class serves four unrelated callers, and kind picks which: 0 gates delivery for a
 * SingleLiveEvent, 1 drives a StartFragment's dialogs and label from recording prompts, 2 copies a
 * noise level into a ReceiverFragment's gauge and arc bar, and any other kind rebuilds a PopupMenu
 * from a map of audio devices. The constructor's target and extra hold whatever that kind needs,
 * and onChanged casts them back. A consumer built with objects of the wrong type therefore fails
 * with ClassCastException on its first change.
 */
package app.billing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.audio.CancelDialogListener;
import app.audio.HeadsetPromptListener;
import app.audio.TextConfirmListener;
import app.audio3.AudioDeviceHolder;
import kotlin.jvm.internal.Intrinsics;
import app.recorder.PlaybackControlListener;
import app.recorder.RecordingPrompt;
import app.widget.FragmentStartBinding;

import compat.MergedCompatHelper;
import com.seltalor.earspy.R;
import com.seltalor.earspy.customViews.ArcSeekBar;
import com.seltalor.earspy.start.StartFragment;
import com.seltalor.earspy.wifi.ReceiverFragment;

import java.util.Map;
import java.util.Set;

public final class MenuConsumer implements Observer {
    /**
     * Chooses the branch in onChanged, so target and extra must have the types that branch casts
     * to.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public MenuConsumer(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                SingleLiveEvent event = (SingleLiveEvent) this.target;
                Observer observer = (Observer) this.extra;
                Intrinsics.checkNotNullParameter(event, "this$0");
                Intrinsics.checkNotNullParameter(observer, "$observer");
                // Forwards only if a value was set since the last delivery. Because compareAndSet
                // clears the flag, when several wrappers observe the same event only the first to
                // run receives the value.
                if (event.pending.compareAndSet(true, false)) {
                    observer.onChanged(obj);
                }
                return;
            }
            case 1: {
                StartFragment fragment = (StartFragment) this.target;
                TextView label = (TextView) this.extra;
                RecordingPrompt prompt = (RecordingPrompt) obj;
                // A null prompt does nothing. The branch is chosen by the prompt's ordinal, so
                // reordering RecordingPrompt's constants changes which action each one runs.
                if (prompt != null) {
                    switch (prompt.ordinal()) {
                        case 0:
                            fragment.showStopped();
                            // Puts the screen into its stopped state, then asks for RECORD_AUDIO
                            // with request code 58, which a result handler has to match.
                            MergedCompatHelper.requestPermissions(fragment.requireActivity(), new String[]{"android.permission.RECORD_AUDIO"}, 58);
                            break;
                        case 1: {
                            Context context = fragment.getContext();
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            // The dialog is non-cancelable, so only OK dismisses it. The stopped
                            // state is shown right after the dialog opens, not after OK is
                            // pressed.
                            builder.setTitle(R.string.dialog_warning_bold).setMessage(R.string.warning_need_headset)
                                    .setCancelable(false).setPositiveButton(R.string.title_ok, new app.benefits.CancelDialogListener(3));
                            builder.create().show();
                            fragment.showStopped();
                            break;
                        }
                        case 2: {
                            FragmentActivity activity = fragment.requireActivity();
                            // The hint is the record_name string plus the current time in
                            // milliseconds, e.g. "rec" and 1234 give "rec1234". This same default
                            // is handed to the OK listener.
                            String defaultName = fragment.getString(R.string.record_name) + System.currentTimeMillis();
                            PlaybackControlListener listener = new PlaybackControlListener(fragment);
                            View dialogView = activity.getLayoutInflater().inflate(R.layout.ad_dialog_record_name, null);
                            EditText text = (EditText) dialogView.findViewById(R.id.edit_text);
                            text.setHint(defaultName);
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(activity.getString(R.string.record_title));
                            builder.setView(dialogView);
                            builder.setIcon(R.drawable.svg_common_ok);
                            builder.setPositiveButton(activity.getString(R.string.ad_button_ok),
                                    new TextConfirmListener(text, listener, defaultName, 0));
                            builder.setNegativeButton(activity.getString(R.string.title_continue),
                                    new CancelDialogListener(listener, 0));
                            builder.show();
                            break;
                        }
                        case 3: {
                            // Plays a tone for 150 ms before any dialog appears.
                            fragment.toneGenerator.startTone(44, 150);
                            Context context = fragment.getContext();
                            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                            // The dialog appears unless the preference is stored as true, and a
                            // missing key counts as false. Both buttons get a listener on the same
                            // preferences, told apart by the last argument.
                            if (!defaultSharedPreferences.getBoolean("SP SHOW MSG NEED HEADSET", false)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle(R.string.dialog_warning_bold)
                                        .setMessage(R.string.msg_need_headset_or_recording)
                                        .setCancelable(true)
                                        .setNegativeButton(R.string.dont_notify,
                                                new HeadsetPromptListener(defaultSharedPreferences, 0))
                                        .setPositiveButton(R.string.to_notify,
                                                new HeadsetPromptListener(defaultSharedPreferences, 1));
                                builder.create().show();
                            }
                            break;
                        }
                        case 4:
                            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the label keeps its
                            // layout space while hidden.
                            label.setVisibility(0);
                            break;
                        case 5:
                            label.setVisibility(4);
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            case 2: {
                ReceiverFragment fragment = (ReceiverFragment) this.target;
                ArcSeekBar bar = (ArcSeekBar) this.extra;
                Float level = (Float) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentStartBinding binding = fragment.binding;
                // Throws if the fragment's binding is null.
                Intrinsics.checkNotNull(binding);
                // A null level maps to 0 progress but 0.1 alpha, which keeps the arc bar faintly
                // visible. Non-null levels feed both unchanged.
                float progress = level == null ? 0.0F : level.floatValue();
                binding.pbNoise.setProgress(progress);
                bar.setScaleAlpha(level == null ? 0.1F : level.floatValue());
                return;
            }
            default: {
                PopupMenu popup = (PopupMenu) this.target;
                View view = (View) this.extra;
                Map map = (Map) obj;
                Intrinsics.checkNotNullParameter(popup, "$popup");
                Intrinsics.checkNotNullParameter(view, "$view");
                // Clearing first drops the previous map's devices, so the menu mirrors only the
                // latest map, in its key-set iteration order.
                popup.getMenu().clear();
                for (Integer key : (Set<Integer>) map.keySet()) {
                    AudioDeviceHolder device = (AudioDeviceHolder) map.get(key);
                    Menu menu = popup.getMenu();
                    // A null device for a key throws here, before any item is added for it.
                    Intrinsics.checkNotNull(device);
                    MenuItem item = menu.add(device.description);
                    // Each item gets its own action view, so each tag keeps its own device's key.
                    Intrinsics.checkNotNullExpressionValue(item.setActionView(new View(view.getContext())), "menuItem.setActionView(view)");
                    View actionView = item.getActionView();
                    Intrinsics.checkNotNull(actionView);
                    actionView.setTag(key);
                }
                return;
            }
        }
    }
}
