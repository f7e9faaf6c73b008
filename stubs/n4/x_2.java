// Stands in for kotlin.coroutines.jvm.internal.DebugProbesKt under the name app/flow uses (i = probeCoroutineSuspended); hands on to it.
package n4;

public final class x_2 {
    public static void i(kotlin.coroutines.Continuation frame) {
        kotlin.coroutines.jvm.internal.DebugProbesKt.probeCoroutineSuspended(frame);
    }
}
