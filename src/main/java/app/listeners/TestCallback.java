/*
 * Reports each measured level from a TonePlayer back to the HearingTestViewModel and triggers the
 * next step. In mode 0 the level is appended and startDescending() continues. In any other mode
 * the played value is first removed from pendingValues, because the ascending pass only peeked at
 * it, and then the level is appended and startAscending() continues.
 */
package app.listeners;

import app.audio5.Callback;

public final class TestCallback implements Callback {
    // 0: result of a descending pass, otherwise: result of an ascending pass
    public final int mode;
    public final HearingTestViewModel viewModel;

    public TestCallback(HearingTestViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override // app.audio5.Callback
    public final void onValues(double frequency, double level) {
        switch (this.mode) {
            case 0:
                viewModel.results.add(Double.valueOf(level));
                viewModel.startDescending();
                return;
            default:
                viewModel.pendingValues.poll();
                viewModel.results.add(Double.valueOf(level));
                viewModel.startAscending();
                return;
        }
    }

    @Override // app.audio5.Callback
    public final void onValue(double level) {
        switch (this.mode) {
            case 0:
                viewModel.results.add(Double.valueOf(level));
                viewModel.startDescending();
                return;
            default:
                // A cancelled result is dropped and the value stays pending, so resume() replays
                // the same tone.
                if (viewModel.cancelled) {
                    return;
                }
                viewModel.pendingValues.poll();
                viewModel.results.add(Double.valueOf(level));
                viewModel.startAscending();
                return;
        }
    }
}
