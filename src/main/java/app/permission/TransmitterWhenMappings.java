package app.permission;

import app.call.MicState;

/**
 * The switch table of the transmitter's state observer: MicState ordinal to case number.
 */
public final class TransmitterWhenMappings {
    public static final int[] $SwitchMap$app$call$MicState = new int[MicState.values().length];

    static {
        for (MicState state : MicState.values()) {
            // The case number is ordinal + 1, so the first state is 1 and 0 stays free for no
            // match.
            $SwitchMap$app$call$MicState[state.ordinal()] = state.ordinal() + 1;
        }
    }
}
