/*
 * Observes two values for the no-headphones test screen. Kind 0 watches a proximity value and
 * stops the tone worker while a test is running. Any other kind maps the test stage to which of
 * the idle, started and finished view groups is shown, and plays a completion sound when the
 * finished stage arrives.
 */
package app.listeners;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.view.View;

import androidx.lifecycle.Observer;

import com.seltalor.earspy.App;
import com.seltalor.earspy.hearingTest.HearingTestNoHeadphonesFragment;

// ---------------------------------------------------------------------------
// NoHeadphonesStateObserver
// ---------------------------------------------------------------------------
/** Observer for the no-headphones hearing test screen; {@code kind} selects the handled value. */
public final class NoHeadphonesStateObserver implements Observer {

    public final int kind;
    public final HearingTestNoHeadphonesFragment fragment;

    public NoHeadphonesStateObserver(HearingTestNoHeadphonesFragment fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {

            case 0: {
                Integer proximity = (Integer) value;
                // Only values 0 and 1 act, and only while the fragment reports a running test that
                // has not reached stage 3.
                if (proximity == 0 || proximity == 1) {
                    if (fragment.isTestRunning && ((Integer) fragment.viewModel.stage.getValue()).intValue() != 3) {
                        // Clears the cancelled flag before stopping, whereas the proximity sensor
                        // listener sets it to true before its own stop.
                        fragment.viewModel.cancelled = false;
                        fragment.viewModel.worker.stop();
                    }
                }
                break;
            }
            default: { // state
                Integer state = (Integer) value;
                // Stage 1 shows idle, 2 shows started, 3 shows finished; any other value changes
                // nothing. Stage 2 does not touch finishedGroup.
                if (state == 1) {
                    fragment.idleGroup.setVisibility(View.VISIBLE);
                    fragment.startedGroup.setVisibility(View.INVISIBLE);
                    fragment.finishedGroup.setVisibility(View.INVISIBLE);
                } else if (state == 2) {
                    fragment.idleGroup.setVisibility(View.INVISIBLE);
                    fragment.startedGroup.setVisibility(View.VISIBLE);
                } else if (state == 3) {
                    fragment.idleGroup.setVisibility(View.INVISIBLE);
                    fragment.startedGroup.setVisibility(View.INVISIBLE);
                    fragment.finishedGroup.setVisibility(View.VISIBLE);
                    // The player uses voice-communication and speech attributes, so the sound
                    // follows that usage's audio routing.
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build());
                    try {
                        AssetFileDescriptor fd = App.instance.getAssets().openFd(
                                "hearing_test_completed.wav");
                        mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                        // The player keeps its own reference once setDataSource returns, so the
                        // asset descriptor can be closed here.
                        fd.close();
                        // Preparation runs asynchronously, and StartOnPreparedListener starts
                        // playback when it completes.
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new StartOnPreparedListener());
                    } catch (Exception ignored) {}
                }
                break;
            }
        }
    }
}
