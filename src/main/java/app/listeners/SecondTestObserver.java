/*
 * Observes the second hearing test's LiveData values and changes the fragment to match. A true
 * ready flag swaps the start button for the next button and pulses two animation views. A false
 * value on either of two activity flags stops the test. Stage 3 restores the default volume stream
 * and moves on to the third test.
 */
package app.listeners;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.media.AudioManager;
import android.view.View;

import androidx.lifecycle.Observer;

import com.seltalor.earspy.R;
import com.seltalor.earspy.hearingTest.HearingTestSecondFragment;

// ---------------------------------------------------------------------------
// SecondTestObserver
// ---------------------------------------------------------------------------
/** Observer for the second hearing test screen; {@code kind} selects the handled value. */
public final class SecondTestObserver implements Observer {

    public final int kind;
    public final HearingTestSecondFragment fragment;

    public SecondTestObserver(HearingTestSecondFragment fragment, int kind) {
        this.kind     = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {

            case 0: {
                Boolean isReady = (Boolean) value;
                // Only true acts; false leaves the buttons and any running animations as they are.
                if (isReady) {
                    fragment.startButton.setVisibility(View.GONE);
                    fragment.nextButton.setVisibility(View.VISIBLE);
                    // Alpha runs from 0.3 to 1 over 2000 ms and then back, repeating without end,
                    // so each view pulses with a four-second cycle.
                    ObjectAnimator leftAnim = ObjectAnimator.ofFloat(fragment.animationLeft, "alpha", 0.3f, 1f);
                    leftAnim.setDuration(2000);
                    leftAnim.setRepeatMode(ValueAnimator.REVERSE);
                    leftAnim.setRepeatCount(ValueAnimator.INFINITE);
                    leftAnim.start();
                    ObjectAnimator rightAnim = ObjectAnimator.ofFloat(fragment.animationRight, "alpha", 0.3f, 1f);
                    rightAnim.setDuration(2000);
                    rightAnim.setRepeatMode(ValueAnimator.REVERSE);
                    rightAnim.setRepeatCount(ValueAnimator.INFINITE);
                    rightAnim.start();
                }
                break;
            }
            // Kinds 1 and 2 do the same thing, stopping the test when their flag turns false, and
            // are written in two styles.
            case 1: {
                Boolean isActive = (Boolean) value;
                if (!isActive) fragment.stopTest();
                break;
            }
            case 2: {
                Boolean isActive = (Boolean) value;
                if (isActive) return;
                fragment.stopTest();
                break;
            }
            default: {
                Integer state = (Integer) value;
                if (state == 3) {
                    // Volume keys go back to the default stream before the screen changes to the
                    // third test.
                    fragment.requireActivity().setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
                    fragment.navController.navigate(R.id.action_hearingTestSecondFragment_to_hearingTestThirdFragment, null);
                }
                break;
            }
        }
    }
}
