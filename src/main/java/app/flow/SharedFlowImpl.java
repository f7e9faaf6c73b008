/*
 * Buffers emitted values in a circular array whose length is a power of two, addressing entries by
 * absolute long indices masked into it. From the head lie bufferSize stored values, then queueSize
 * EmitterHandle entries for emitters waiting for room. tryEmit and emit store values through
 * tryEmitLocked under the object's monitor. dropHead, updateHead and trimQueue shrink the window,
 * while collect replays a snapshot taken under the same monitor.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CancellableContinuationKt;
import kotlinx.coroutines.DispatchedTaskKt;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;

public class SharedFlowImpl extends AbstractSharedFlow implements Flow, FlowCollector {
    public Object[] buffer;
    public long replayIndex;
    /**
     * Position of the slowest collector; the head is the smaller of this and replayIndex.
     */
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
            // Counts values from replayIndex to the end of the stored values, leaving out queued
            // emitters: head 3, bufferSize 4 and replayIndex 5 give indices 5 and 6.
            int count = (int) (getHead() + bufferSize - replayIndex);
            values = new Object[Math.max(count, 0)];
            for (int i = 0; i < values.length; i++) {
                values[i] = buffer[(int) (replayIndex + i) & buffer.length - 1];
            }
        }
        // Values are emitted after the lock is released, so a collector never runs under the
        // flow's monitor.
        CollectContinuation state = continuation instanceof CollectContinuation ? (CollectContinuation) continuation : null;
        for (Object value : values) {
            collector.emit(value, state);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object value, CollectContinuation continuation) {
        Object result;
        // Only a failed fast attempt builds a cancellable continuation and retries under the lock,
        // where room may have appeared in the meantime.
        if (!tryEmit(value)) {
            CancellableContinuationImpl cancellable = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation), DispatchedTaskKt.MODE_CANCELLABLE);
            cancellable.initCancellability();
            Continuation[] resumes = AbstractSharedFlowKt.EMPTY_RESUMES;
            Continuation[] toResume;
            EmitterHandle emitterHandle;
            synchronized (this) {
                if (tryEmitLocked(value)) {
                    cancellable.resumeWith(Unit.INSTANCE);
                    toResume = resumeCollectors(resumes);
                    emitterHandle = null;
                } else {
                    long head = getHead();
                    // The handle takes the index after every stored and queued entry, which
                    // dispose later checks against its cell.
                    long index = bufferSize + queueSize + head;
                    emitterHandle = new EmitterHandle(this, index, value, cancellable);
                    enqueue(emitterHandle);
                    queueSize++;
                    toResume = extraBufferCapacity == 0 ? resumeCollectors(resumes) : resumes;
                }
            }
            if (emitterHandle != null) {
                CancellableContinuationKt.disposeOnCancellation(cancellable, emitterHandle);
            }

            int length = toResume.length;
            for (int i = 0; i < length; i++) {
                Continuation collector = toResume[i];
                if (collector != null) {
                    collector.resumeWith(Unit.INSTANCE);
                }
            }

            // COROUTINE_SUSPENDED is passed up while the emitter waits; any other result becomes
            // Unit.
            result = cancellable.getResult();
            Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            if (result == suspended)
                DebugProbesKt.probeCoroutineSuspended(continuation);

            if (result != suspended)
                result = Unit.INSTANCE;

            if (result == suspended)
                return result;
        }

        result = Unit.INSTANCE;
        return result;
    }

    public final void trimQueue() {
        // Nothing is trimmed when there is no extra capacity and at most one queued entry.
        if (extraBufferCapacity == 0 && this.queueSize <= 1)
            return;

        Object[] array = buffer;
        Intrinsics.checkNotNull(array);
        // Drops cancelled (NO_VALUE) cells from the queue's tail and stops at the first live
        // entry: 3 queued with the last two cancelled leaves queueSize 1.
        while (this.queueSize > 0) {
            long head = getHead();
            int size = bufferSize;
            int queue = this.queueSize;
            if (array[(int) (head + (size + queue) - 1L) & array.length - 1] != kotlinx.coroutines.flow.SharedFlowKt.NO_VALUE)
                break;

            queue--;
            this.queueSize = queue;
            array[(int) (getHead() + (bufferSize + this.queueSize)) & array.length - 1] = null;
        }
    }

    public final void dropHead() {
        Object[] array = buffer;
        Intrinsics.checkNotNull(array);
        array[(int) getHead() & array.length - 1] = null;

        bufferSize--;
        long head = getHead() + 1L;
        if (replayIndex < head)
            replayIndex = head;

        if (minCollectorIndex < head) {
            if (nCollectors != 0) {
                AbstractSharedFlowSlot[] slots = this.slots;
                if (slots != null) {
                    // Collectors behind the new head move up to it, and negative indices stay as
                    // they are.
                    for (AbstractSharedFlowSlot slot : slots) {
                        if (slot != null) {
                            SharedFlowSlot sharedFlowSlot = (SharedFlowSlot) slot;
                            long slotIndex = sharedFlowSlot.index;
                            if (slotIndex >= 0L && slotIndex < head)
                                sharedFlowSlot.index = head;
                        }
                    }
                }
            }

            minCollectorIndex = head;
        }
    }

    public final void enqueue(Object item) {
        // Only writes the cell after all stored and queued entries, so the caller must raise
        // bufferSize or queueSize itself.
        int size = bufferSize + queueSize;
        Object[] array = buffer;
        if (array == null)
            array = growBuffer(0, 2, null);
        else if (size >= array.length)
            array = growBuffer(size, array.length * 2, array);

        array[(int) (getHead() + size) & array.length - 1] = item;
    }

    public final Continuation[] resumeCollectors(Continuation[] resumes) {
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

        return resumes;
    }

    public final long getHead() {
        return Math.min(minCollectorIndex, replayIndex);
    }

    public final Object[] growBuffer(int size, int newSize, Object[] oldBuffer) {
        // Doubling past Integer.MAX_VALUE wraps to a non-positive size.
        if (newSize <= 0)
            throw new IllegalStateException("Buffer size overflow");

        Object[] newBuffer = new Object[newSize];
        this.buffer = newBuffer;
        if (oldBuffer == null)
            return newBuffer;
        long head = getHead();
        // Entries are re-masked because their cells move: going from length 4 to 8 with head 6,
        // index 7 moves from cell 3 to cell 7, while index 8 stays in cell 0.
        for (int i = 0; i < size; i++) {
            int index = (int) (i + head);
            newBuffer[index & newSize - 1] = oldBuffer[oldBuffer.length - 1 & index];
        }
        return newBuffer;
    }

    public final boolean tryEmit(Object value) {
        Continuation[] resumes = AbstractSharedFlowKt.EMPTY_RESUMES;
        boolean emitted;
        synchronized (this) {
            if (tryEmitLocked(value)) {
                resumes = resumeCollectors(resumes);
                emitted = true;
            } else {
                emitted = false;
            }
        }

        int length = resumes.length;
        for (int i = 0; i < length; i++) {
            Continuation continuation = resumes[i];
            if (continuation != null) {
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
        return emitted;
    }

    public final boolean tryEmitLocked(Object value) {
        int collectors = this.nCollectors;
        int replay = this.replay;
        // With no collectors the value is kept only if replay is non-zero, trimmed to replay
        // values, and minCollectorIndex moves to the end. Success is reported either way.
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
        // Here the buffer is full and the slowest collector is not past the replay start. Ordinal
        // 0 refuses, so emit queues the emitter; 2 reports success without storing; other values
        // store and then drop the oldest value.
        if (size >= capacity && minCollectorIndex <= this.replayIndex) {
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
        // Too many values past replayIndex moves the replay start up by one: replay 2, replayIndex
        // 10 and end 13 give 3, so replayIndex becomes 11.
        if ((int) (end - replayStart) > replay)
            updateHead(replayStart + 1L, minCollectorIndex, getHead() + bufferSize, getHead() + bufferSize + queueSize);

        return true;
    }

    public final void updateHead(long newReplayIndex, long newMinCollectorIndex, long newBufferEnd, long newQueueEnd) {
        long min = Math.min(newMinCollectorIndex, newReplayIndex);

        // Cells below the new head, the smaller of the two new indices, are nulled before the
        // fields change.
        for (long head = getHead(); head < min; head += 1L) {
            Object[] array = buffer;
            Intrinsics.checkNotNull(array);
            array[(int) head & array.length - 1] = null;
        }
        replayIndex = newReplayIndex;
        minCollectorIndex = newMinCollectorIndex;
        bufferSize = (int) (newBufferEnd - min);
        queueSize = (int) (newQueueEnd - newBufferEnd);
    }
}
