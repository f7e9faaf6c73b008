// Stand-in for AndroidX Lifecycle's ViewModelProvider: one instance per class in the owner's store.
package androidx.lifecycle;

public class ViewModelProvider {
    private static final String KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey:";
    private final ViewModelStore store;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.store = owner.getViewModelStore();
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        // AndroidX rejects local and anonymous classes; here their key ends in null.
        return get(KEY + modelClass.getCanonicalName(), modelClass);
    }

    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T get(String key, Class<T> modelClass) {
        ViewModel existing = store.get(key);
        if (modelClass.isInstance(existing)) {
            return (T) existing;
        }
        T created = create(modelClass);
        store.put(key, created);
        return created;
    }

    private static <T> T create(Class<T> modelClass) {
        try {
            return modelClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
