// Stands in for a merged Kotlin helper: MutableStateFlow(value), and a slot marker (f).
package com.google.android.gms.internal.measurement;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class r0_2 {
    public static final Object f = new Object();

    public static MutableStateFlow a(Object value) {
        return StateFlowKt.MutableStateFlow(value);
    }
}
