package app.call;

/**
 * Posted to the view model's main-thread handler with the microphone's latest level (0 to 1).
 */
public final class LevelUpdateTask implements Runnable {
    public final CallViewModel viewModel;
    public final float level;

    public LevelUpdateTask(CallViewModel viewModel, float level) {
        this.viewModel = viewModel;
        this.level = level;
    }

    @Override
    public void run() {
        // Runs on the main thread through the handler, so setValue is used rather than postValue.
        viewModel.level.setValue(level);
    }
}
