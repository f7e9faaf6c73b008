// Stand-in for AndroidX Lifecycle's lifecycleScope: a scope on the main thread, cancelled on destroy.
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope

val Lifecycle.coroutineScope: LifecycleCoroutineScope
    get() {
        (internalScopeRef as? LifecycleCoroutineScope)?.let { return it }
        val lifecycle = this
        val scope = LifecycleCoroutineScope(lifecycle, SupervisorJob() + Dispatchers.Main.immediate)
        internalScopeRef = scope
        if (currentState == Lifecycle.State.DESTROYED) {
            scope.cancel()
        } else {
            addObserver(object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                        lifecycle.removeObserver(this)
                        scope.cancel()
                    }
                }
            })
        }
        return scope
    }

class LifecycleCoroutineScope(
    val lifecycle: Lifecycle,
    override val coroutineContext: CoroutineContext
) : CoroutineScope {

    /** Runs [block] once the lifecycle is at least CREATED. */
    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job =
        launchWhen(Lifecycle.State.CREATED, block)

    /** Runs [block] once the lifecycle is at least STARTED. */
    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
        launchWhen(Lifecycle.State.STARTED, block)

    /**
     * Only waits once for the state; AndroidX also pauses the block whenever the lifecycle drops
     * below it.
     */
    private fun launchWhen(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit): Job =
        launch {
            if (!lifecycle.currentState.isAtLeast(state)) {
                suspendCancellableCoroutine { cont ->
                    val observer = object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (lifecycle.currentState.isAtLeast(state)) {
                                lifecycle.removeObserver(this)
                                if (cont.isActive) cont.resume(Unit)
                            }
                        }
                    }
                    lifecycle.addObserver(observer)
                    cont.invokeOnCancellation { lifecycle.removeObserver(observer) }
                }
            }
            block()
        }
}
