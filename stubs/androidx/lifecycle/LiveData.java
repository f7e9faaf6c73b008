// Stand-in for AndroidX Lifecycle's LiveData: a value held on the main thread and handed to its
// active observers (an owner at least STARTED, or observeForever).
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, ObserverWrapper> observers = new LinkedHashMap<>();
    private final Object postLock = new Object();
    private Object data = NOT_SET;
    private Object pendingData = NOT_SET;
    private int version = -1;
    private int activeCount;

    public LiveData() {
    }

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        assertMainThread("observe");
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        ObserverWrapper existing = observers.get(observer);
        if (existing != null) {
            if (existing.owner != owner) {
                throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
            }
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(observer, owner);
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    public void observeForever(Observer<? super T> observer) {
        assertMainThread("observeForever");
        // AndroidX throws IllegalArgumentException when the observer was added through observe;
        // this stub just returns.
        if (observers.containsKey(observer)) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(observer, null);
        observers.put(observer, wrapper);
        wrapper.activeStateChanged(true);
    }

    public void removeObserver(Observer<? super T> observer) {
        assertMainThread("removeObserver");
        ObserverWrapper removed = observers.remove(observer);
        if (removed != null) {
            removed.detach();
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return data == NOT_SET ? null : (T) data;
    }

    public boolean isInitialized() {
        return data != NOT_SET;
    }

    protected void setValue(T value) {
        assertMainThread("setValue");
        version++;
        data = value;
        for (ObserverWrapper wrapper : new ArrayList<>(observers.values())) {
            considerNotify(wrapper);
        }
    }

    /** Hands the value to the main thread; only the last of several posts before it runs is set. */
    protected void postValue(T value) {
        boolean post;
        synchronized (postLock) {
            post = pendingData == NOT_SET;
            pendingData = value;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(this::setPending);
        }
    }

    @SuppressWarnings("unchecked")
    private void setPending() {
        Object value;
        synchronized (postLock) {
            value = pendingData;
            pendingData = NOT_SET;
        }
        setValue((T) value);
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(ObserverWrapper wrapper) {
        if (!wrapper.active || data == NOT_SET) {
            return;
        }
        if (wrapper.owner != null && !wrapper.shouldBeActive()) {
            wrapper.activeStateChanged(false);
            return;
        }
        if (wrapper.lastVersion >= version) {
            return;
        }
        wrapper.lastVersion = version;
        wrapper.observer.onChanged((T) data);
    }

    private static void assertMainThread(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
        }
    }

    private final class ObserverWrapper implements LifecycleEventObserver {
        final Observer<? super T> observer;
        final LifecycleOwner owner;
        boolean active;
        int lastVersion = -1;

        ObserverWrapper(Observer<? super T> observer, LifecycleOwner owner) {
            this.observer = observer;
            this.owner = owner;
        }

        boolean shouldBeActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            activeStateChanged(shouldBeActive());
        }

        void detach() {
            if (owner != null) {
                owner.getLifecycle().removeObserver(this);
            }
            activeStateChanged(false);
        }

        void activeStateChanged(boolean newActive) {
            if (newActive == active) {
                return;
            }
            active = newActive;
            int before = activeCount;
            activeCount += active ? 1 : -1;
            if (before == 0 && active) {
                onActive();
            } else if (activeCount == 0 && !active) {
                onInactive();
            }
            if (active) {
                considerNotify(this);
            }
        }
    }
}
