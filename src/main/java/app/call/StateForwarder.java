package app.call;

/**
 * Hands the transmitter's states from its worker threads to the screen's view model.
 */
public final class StateForwarder {
    public final CallViewModel viewModel;

    public StateForwarder(CallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onState(MicState state) {
        // Called from the io pool and NSD callback threads as well as the caller's thread.
        viewModel.setState(state);
    }
}
