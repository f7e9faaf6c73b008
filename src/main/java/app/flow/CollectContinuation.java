package app.flow;

import i9.t0_2;

public final class CollectContinuation extends v8.c_2 {
    public t0_2 job;
    public Object value;
    public Object result;
    public int label;
    public ClientSession stateFlow;
    public FlowCollector collector;
    public StateSlot slot;
    public final ClientSession owner;

    public CollectContinuation(ClientSession owner, t8.e_2 continuation) {
        super(continuation);

        this.owner = owner;
    }

    /**
     * Saves the result and sets the sign bit of label, then re-enters owner.collect with a null
     * collector and this continuation.
     */
    @Override
    public final Object j(Object result) {
        this.result = result;
        this.label = label | Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
