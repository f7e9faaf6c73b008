/*
 * Kotlin function object reacting to the receiver fragment's signals and MicEvents. Index 0
 * ignores its argument and acts on state alone. Other indexes map MicEvent ordinals onto a tone,
 * state changes or leaving the screen. invoke returns Unit on every path.
 */
package app.permission;

import android.app.Activity;
import android.content.Intent;
import android.media.ToneGenerator;
import android.util.Log;

import kotlin.Unit;
import com.seltalor.earspy.wifi.ReceiverFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.call.MicEvent;

// Index 0 receives a Boolean, any other index a MicEvent.
public final class ReceiverEventHandler extends Lambda implements Function1 {
    public final ReceiverFragment fragment;
    public final int index;

    public ReceiverEventHandler(ReceiverFragment fragment, int index) {
        // super(1) declares an arity of one argument for Kotlin's Lambda base.
        super(1);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.index) {
            case 0:
                // Only the fragment's state decides here: states 3 and 4 start recording, other
                // nonzero states leave, and state 0 does nothing.
                int state = this.fragment.state;
                if (state != 0) {
                    if (state == 3 || state == 4) {
                        ReceiverFragment.startRecording(this.fragment);
                    } else {
                        this.fragment.goToMainActivity();
                    }
                }
                unit = Unit.INSTANCE;
                break;
            default:
                MicEvent micEvent = (MicEvent) obj;
                // A null event is skipped and still yields Unit.
                if (micEvent != null) {
                    Log.d("ReceiverFragment", "event " + micEvent);
                    // Branches go by ordinal, not by constant, so reordering MicEvent's constants
                    // changes which branch runs.
                    int ordinal = micEvent.ordinal();
                    switch (ordinal) {
                        case 2:
                            // Ordinal 2 uses the same rule as index 0, except that state 0 also
                            // leads to goToMainActivity.
                            int stateOnDisconnect = this.fragment.state;
                            if (stateOnDisconnect == 3 || stateOnDisconnect == 4) {
                                ReceiverFragment.startRecording(this.fragment);
                            } else {
                                this.fragment.goToMainActivity();
                            }
                            break;
                        case 12:
                            ToneGenerator toneGenerator = this.fragment.toneGenerator;
                            if (toneGenerator == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("tone");
                                throw null;
                            }
                            // A 150 ms pip tone plays, then state 4 moves to 3 and every other
                            // state moves to 1.
                            toneGenerator.startTone(ToneGenerator.TONE_CDMA_PIP, 150);
                            if (this.fragment.state != 4) {
                                this.fragment.setReproductionState(1);
                                break;
                            }
                            this.fragment.setReproductionState(3);
                            break;
                        case 15:
                        case 16:
                            // Ordinals 15 and 16 share this exit, with the activity result
                            // carrying to_records set to true ahead of goToMainActivity.
                            this.fragment.requireActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("to_records", true));
                            this.fragment.goToMainActivity();
                            break;
                        case 13:
                            // Ordinal 13 moves state 3 to 4 and state 1 to 2, and leaves any other
                            // state unchanged.
                            int stateOnPause = this.fragment.state;
                            if (stateOnPause != 3) {
                                if (stateOnPause == 1) {
                                    this.fragment.setReproductionState(2);
                                    break;
                                }
                            } else {
                                this.fragment.setReproductionState(4);
                                break;
                            }
                            break;
                        case 14:
                            // Ordinal 14 sets state 3 whatever the current state is; ordinals
                            // without a case do nothing.
                            this.fragment.setReproductionState(3);
                            break;
                    }
                }
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
