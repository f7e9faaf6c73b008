/*
 * Answers the two outcomes of a text prompt on the start screen. Cancelling discards the session
 * only when the central seek bar sits at zero during PLAYBACK_RECORDING: the session is released
 * and a STOPPED save event goes out. Entering text while recording leaves recording mode, hands
 * the text to the recorder as its title and clears the prompt. After that, whether or not a
 * recording was left, a rate-the-app dialog may appear, throttled by counters kept in shared
 * preferences.
 */
package app.recorder;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.TextView;

import app.benefits.CancelDialogListener;
import app.benefits.DialogClickListener;

import com.seltalor.earspy.R;
import com.seltalor.earspy.start.StartFragment;

import transmitter.NameDialogListener;
import android.app.AlertDialog;
import app.audio5.PlaybackMode;
import app.audio5.SaveEvent;

public final class PlaybackControlListener implements NameDialogListener {
    public final StartFragment fragment;

    public PlaybackControlListener(StartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        // Both conditions must hold; otherwise cancelling changes nothing.
        if (fragment.centralSeekBar.getProgress() == 0 &&
            fragment.viewModel.playbackState.getValue() == PlaybackMode.PLAYBACK_RECORDING) {
            RecorderViewModel viewModel = fragment.viewModel;
            Dictaphone session = viewModel.session;
            // State becomes RELEASED first, then the recorder and output engine are torn down and
            // the current record is dropped.
            session.setState(PlaybackMode.RELEASED);
            session.recorder.stop();
            session.engine.release();
            session.currentRecord = null;
            // The volume reset is posted to the handler, while the save event uses setValue, which
            // LiveData allows only on the main thread.
            viewModel.mainHandler.post(new ResetVolumeTask(viewModel, 1));
            viewModel.saveEvents.setValue(SaveEvent.STOPPED);
        }
    }

    @Override
    public void onText(String title) {
        RecorderViewModel viewModel = fragment.viewModel;
        if (viewModel.isRecording()) {
            Dictaphone session = viewModel.session;
            // Leave recording mode; playback, if any, stays paused
            session.state = session.state == PlaybackMode.PLAYBACK_RECORDING
                            ? PlaybackMode.PLAYBACK_PAUSED
                            : PlaybackMode.INITIALIZED;

            session.recorder.setTitle(title);
            // The field is written first and then passed to setState, so setState receives the
            // value that is already stored.
            session.setState(session.state);

            // The prompt is cleared and the meter zeroed only when a recording was left.
            viewModel.promptState.setValue(RecordingPrompt.NO_COMMAND);
            viewModel.volumeLevel.postValue(0f);
        }

        // The rating flow runs only when the remote value is exactly 3, independent of the
        // recording branch above.
        if (fragment.remoteConfig.getLong("ShowAndroidRate") == 3L) {
            SharedPreferences preferences = fragment.preferences;
            boolean showRateDialog = false;
            // A false or absent SP_RA_NEED turns the prompt off for good.
            if (preferences.getBoolean("SP_RA_NEED", false)) {
                long now = System.currentTimeMillis();
                long lastShown = preferences.getLong("SP_RA_LAST_SHOWN", 0L);
                int countShown = preferences.getInt("SP_RA_COUNT_SHOWN", 0);
                // The first eligible call shows the dialog at once and starts the count at 1.
                if (countShown == 0) {
                    preferences.edit().putInt("SP_RA_COUNT_SHOWN", 1).apply();
                    preferences.edit().putLong("SP_RA_LAST_SHOWN", now).apply();
                    showRateDialog = true;
                } else {
                    // The second prompt waits one day, the later ones three days each
                    boolean due;
                    if (countShown == 1) {
                        due = now >= lastShown + 86400000L;
                    } else {
                        // Counts above 4 are never due. Example: count 2 last shown at time T is
                        // not due at T plus two days, is due at T plus three days, and then
                        // becomes count 3 with T reset to now.
                        due = countShown >= 2 && countShown <= 4 && now >= lastShown + 259200000L;
                    }
                    if (due) {
                        // At count 4 the dialog shows one last time and SP_RA_NEED is switched off
                        // instead of counting up, so it appears at most five times, once for each
                        // count from 0 to 4.
                        if (countShown == 4) {
                            preferences.edit().putBoolean("SP_RA_NEED", false).apply();
                        } else {
                            preferences.edit().putInt("SP_RA_COUNT_SHOWN", countShown + 1).apply();
                            preferences.edit().putLong("SP_RA_LAST_SHOWN", now).apply();
                        }
                        showRateDialog = true;
                    }
                }
            }

            if (showRateDialog) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setTitle(R.string.rate_us_title);
                builder.setMessage(R.string.rate_us_description);
                builder.setPositiveButton(R.string.rate_us_i_love_it, new DialogClickListener(1, fragment));
                builder.setNegativeButton(R.string.rate_us_next_time, new CancelDialogListener(7));
                AlertDialog rateDialog = builder.create();
                rateDialog.show();
                // Button colors are set after show(), once the dialog's buttons exist.
                TextView positiveButton = rateDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                Resources resources = fragment.getResources();
                positiveButton.setTextColor(resources.getColor(R.color.color_rate_app_text, null));
                rateDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTextColor(fragment.getResources().getColor(R.color.color_rate_app_text, null));
            }
        }
    }

}
