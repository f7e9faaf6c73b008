package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CancellableContinuationKt;
import kotlinx.coroutines.DispatchedTaskKt;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;

/**
 * Ring buffer addressed by absolute long indices masked with length - 1, so the length must stay a
 * power of two. From head on it holds bufferSize values, then queueSize suspended emitters.
 */
public class SharedFlowImpl extends AbstractSharedFlow implements Flow, FlowCollector {
    public Object[] buffer;
    public long replayIndex;
    public long minCollectorIndex;
    public int bufferSize;
    public int queueSize;
    public final int replay;
    public final int extraBufferCapacity;
    public final int overflowMode;

    public SharedFlowImpl(int replay, int extraBufferCapacity, int overflowMode) {
        this.replay = replay;
        this.extraBufferCapacity = extraBufferCapacity;
        this.overflowMode = overflowMode;
    }

    /**
     * Hands the collector the values held for replay, oldest first.
     */
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        Object[] values;
        synchronized (this) {
            int count = (int) (getHead() + bufferSize - replayIndex);
            values = new Object[Math.max(count, 0)];
            for (int i = 0; i < values.length; i++) {
                values[i] = buffer[(int) (replayIndex + i) & buffer.length - 1];
            }
        }
        CollectContinuation state = continuation instanceof CollectContinuation ? (CollectContinuation) continuation : null;
        for (Object value : values) {
            collector.emit(value, state);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object obj, CollectContinuation collectContinuation) {
        Object result;
        // Fast path that never suspends. On failure the value is queued with a suspended emitter.
        if (!tryEmit(obj)) {
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(collectContinuation), DispatchedTaskKt.MODE_CANCELLABLE);
            cancellable.initCancellability();
            Continuation[] continuationArr = AbstractSharedFlowKt.EMPTY_RESUMES;
            Continuation[] toResume;
            EmitterHandle emitterHandle;
            synchronized (this) {
                // Retry under the lock, since collectors may have advanced after the unlocked
                // attempt.
                if (tryEmitLocked(obj)) {
                    cancellable.resumeWith(Unit.INSTANCE);
                    toResume = resumeCollectors(continuationArr);
                    emitterHandle = null;
                } else {
                    long head = getHead();
                    // The new entry goes right after the last queued one: head 10, bufferSize 3,
                    // queueSize 1 gives index 14.
                    long index = bufferSize + queueSize + head;
                    emitterHandle = new EmitterHandle(this, index, obj, cancellable);
                    enqueue(emitterHandle);
                    queueSize++;
                    toResume = extraBufferCapacity == 0 ? resumeCollectors(continuationArr) : continuationArr;
                }
            }
            if (emitterHandle != null) {
                CancellableContinuationKt.disposeOnCancellation(cancellable, emitterHandle);
            }

            // Continuations are resumed outside the lock, so their code never runs while holding
            // it.
            int length = toResume.length;
            for (int i = 0; i < length; i++) {
                Continuation continuation = toResume[i];
                if (continuation != null) {
                    continuation.resumeWith(Unit.INSTANCE);
                }
            }

            result = cancellable.getResult();
            Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result == suspended)
                DebugProbesKt.probeCoroutineSuspended(collectContinuation);

            if (result != suspended)
                result = Unit.INSTANCE;

            if (result == suspended)
                return result;
        }

        result = Unit.INSTANCE;
        return result;
    }

    /**
     * Pops cancelled-emitter markers off the tail of the queue until a live entry is found.
     */
    public final void trimQueue() {
        if (extraBufferCapacity == 0 && this.queueSize <= 1)
            return;

        Object[] objArr = buffer;
        Intrinsics.checkNotNull(objArr);
        while (this.queueSize > 0) {
            long head = getHead();
            int size = bufferSize;
            int queue = this.queueSize;
            if (objArr[(int) (head + (size + queue) - 1L) & objArr.length - 1] != kotlinx.coroutines.flow.SharedFlowKt.NO_VALUE)
                break;

            queue--;
            this.queueSize = queue;
            // Clears the slot just past the shortened queue.
            objArr[(int) (getHead() + (bufferSize + this.queueSize)) & objArr.length - 1] = null;
        }
    }

    /**
     * Removes the oldest buffered value. Replay and collector indices below the new head are
     * raised so none points at a freed slot.
     */
    public final void dropHead() {
        Object[] objArr = buffer;
        Intrinsics.checkNotNull(objArr);
        objArr[(int) getHead() & objArr.length - 1] = null;

        bufferSize--;
        long head = getHead() + 1L;
        if (replayIndex < head)
            replayIndex = head;

        if (minCollectorIndex < head) {
            if (nCollectors != 0) {
                AbstractSharedFlowSlot[] slots = this.slots;
                if (slots != null) {
                    for (AbstractSharedFlowSlot slot : slots) {
                        if (slot != null) {
                            SharedFlowSlot sharedFlowSlot = (SharedFlowSlot) slot;
                            long slotIndex = sharedFlowSlot.index;
                            // Negative slot indices are left unchanged.
                            if (slotIndex >= 0L && slotIndex < head)
                                sharedFlowSlot.index = head;
                        }
                    }
                }
            }

            minCollectorIndex = head;
        }
    }

    public final void enqueue(Object obj) {
        int size = bufferSize + queueSize;
        Object[] objArr = buffer;
        // First allocation has 2 slots and each growth doubles (2, 4, 8), keeping the length a
        // power of two.
        if (objArr == null)
            objArr = growBuffer(0, 2, null);
        else if (size >= objArr.length)
            objArr = growBuffer(size, objArr.length * 2, objArr);

        objArr[(int) (getHead() + size) & objArr.length - 1] = obj;
    }

    public final Continuation[] resumeCollectors(Continuation[] continuationArr) {
        if (nCollectors != 0) {
            AbstractSharedFlowSlot[] slots = this.slots;
            if (slots != null) {
                for (AbstractSharedFlowSlot slot : slots) {
                    if (slot != null) {
                        SharedFlowSlot sharedFlowSlot = (SharedFlowSlot) slot;
                    }
                }
            }
        }

        return continuationArr;
    }

    /**
     * The oldest index still needed, whether by replay or by the slowest collector.
     */
    public final long getHead() {
        return Math.min(minCollectorIndex, replayIndex);
    }

    public final Object[] growBuffer(int i, int i2, Object[] objArr) {
        // Catches int overflow when doubling: a length of 2^30 doubles to a negative number.
        if (i2 <= 0)
            throw new IllegalStateException("Buffer size overflow");

        Object[] objArr2 = new Object[i2];
        this.buffer = objArr2;
        if (objArr == null)
            return objArr2;
        long head = getHead();
        // Copies live entries to the same absolute indices under the new mask. Growing from 4 to
        // 8, index 5 moves from slot 1 to slot 5.
        for (int i3 = 0; i3 < i; i3++) {
            int i4 = (int) (i3 + head);
            objArr2[i4 & i2 - 1] = objArr[objArr.length - 1 & i4];
        }
        return objArr2;
    }

    /**
     * Never suspends. Returns false only when the locked attempt refuses the value.
     */
    public final boolean tryEmit(Object value) {
        Continuation[] continuationArr = AbstractSharedFlowKt.EMPTY_RESUMES;
        boolean emitted;
        synchronized (this) {
            if (tryEmitLocked(value)) {
                continuationArr = resumeCollectors(continuationArr);
                emitted = true;
            } else {
                emitted = false;
            }
        }

        int length = continuationArr.length;
        for (int i = 0; i < length; i++) {
            Continuation continuation = continuationArr[i];
            if (continuation != null) {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
        return emitted;
    }

    public final boolean tryEmitLocked(Object value) {
        int collectors = this.nCollectors;
        int replay = this.replay;
        // With no collectors this always succeeds. A value is kept only if replay > 0, and at most
        // replay values are held.
        if (collectors == 0) {
            if (replay != 0) {
                enqueue(value);
                if (++bufferSize > replay)
                    dropHead();

                minCollectorIndex = getHead() + bufferSize;
            }
            return true;
        }
        int size = bufferSize;
        int capacity = this.extraBufferCapacity;
        // Full once bufferSize reaches extraBufferCapacity while the slowest collector has not
        // passed replayIndex.
        if (size >= capacity && minCollectorIndex <= this.replayIndex) {
            // Mode 0 refuses the value and mode 2 discards it but reports success. Any other mode
            // enqueues it and drops the oldest.
            int mode = UnboxedEnum.ordinal(overflowMode);
            if (mode == 0)
                return false;
            if (mode == 2)
                return true;
        }
        enqueue(value);
        if (++bufferSize > capacity)
            dropHead();

        long end = getHead() + bufferSize;
        long replayStart = this.replayIndex;
        // Shifts the replay window up by one when it holds more than replay values. With replay 2,
        // replayIndex 5 and end 8, the count is 3, so replayIndex becomes 6.
        if ((int) (end - replayStart) > replay)
            updateHead(replayStart + 1L, minCollectorIndex, getHead() + bufferSize, getHead() + bufferSize + queueSize);

        return true;
    }

    /**
     * The arguments are the new replayIndex, new minCollectorIndex, new buffer end and new queue
     * end. Slots below the lower of the first two are nulled. Example: (6, 7, 9, 10) gives
     * bufferSize 3 and queueSize 1.
     */
    public final void updateHead(long j, long j2, long j3, long j4) {
        long min = Math.min(j2, j);

        for (long head = getHead(); head < min; head += 1L) {
            Object[] objArr = buffer;
            Intrinsics.checkNotNull(objArr);
            objArr[(int) head & objArr.length - 1] = null;
        }
        replayIndex = j;
        minCollectorIndex = j2;
        bufferSize = (int) (j3 - min);
        queueSize = (int) (j4 - j3);
    }
}
