// Stand-in for AndroidX Fragment's Fragment: its view inflated into its container and its
// lifecycle driven by its FragmentManager.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner, ActivityResultCaller {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int state = INITIALIZING;
    FragmentManager fragmentManager;
    FragmentManager childFragmentManager;
    FragmentActivity host;
    int containerId;
    ViewGroup container;
    String tag;
    boolean added;
    private Bundle arguments;
    private View view;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private ViewModelStore viewModelStore;
    private ViewLifecycleOwner viewLifecycleOwner;

    public Fragment() {
    }

    // ---- lifecycle callbacks, for subclasses ----

    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    // ---- host and state ----

    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public final Resources getResources() {
        return requireContext().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public final String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public final CharSequence getText(int resId) {
        return getResources().getText(resId);
    }

    public final LayoutInflater getLayoutInflater() {
        return requireActivity().getLayoutInflater();
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public View getView() {
        return view;
    }

    public final View requireView() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView()");
        }
        return view;
    }

    public final int getId() {
        return containerId;
    }

    public final String getTag() {
        return tag;
    }

    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            // Made here even before the fragment is attached; AndroidX throws
            // IllegalStateException when there is no host yet.
            childFragmentManager = new FragmentManager(this);
            childFragmentManager.moveTo(state);
        }
        return childFragmentManager;
    }

    public final Fragment getParentFragment() {
        return fragmentManager == null ? null : fragmentManager.parent;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    public LifecycleOwner getViewLifecycleOwner() {
        if (viewLifecycleOwner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null");
        }
        return viewLifecycleOwner;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (viewModelStore == null) {
            // Made here even when detached; AndroidX throws IllegalStateException for a detached
            // fragment.
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    // ---- actions ----

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivity(Intent intent, Bundle options) {
        requireActivity().startActivity(intent, options);
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        FragmentActivity activity = requireActivity();
        int code = activity.addResultTarget((resultCode, data) -> onRequestPermissionsResult(requestCode,
                data.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS),
                data.getIntArrayExtra(
                        ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS)));
        activity.requestPermissions(permissions, code);
    }

    public boolean shouldShowRequestPermissionRationale(String permission) {
        return host != null && host.shouldShowRequestPermissionRationale(permission);
    }

    /** The launcher asks this fragment's activity when it is launched. */
    @Override
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // Registering after creation is allowed here; AndroidX throws IllegalStateException once
        // the fragment is past CREATED.
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                requireActivity().launchForResult(contract, input, callback);
            }
        };
    }

    // ---- state machine, driven by the FragmentManager ----

    void moveToState(int target) {
        while (state < target) {
            if (state == INITIALIZING) {
                host = fragmentManager.getHost();
                onAttach(host);
                // Saved state is always null here; AndroidX passes the restored bundle to onCreate
                // and onCreateView.
                onCreate(null);
                state = CREATED;
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            } else if (state == CREATED) {
                if (containerId != 0 && container == null) {
                    container = fragmentManager.findContainer(containerId);
                    if (container == null) {
                        // A missing container leaves the fragment at CREATED here; AndroidX throws
                        // IllegalArgumentException for it.
                        break;
                    }
                }
                viewLifecycleOwner = new ViewLifecycleOwner();
                view = onCreateView(getLayoutInflater(), container, null);
                if (view == null) {
                    viewLifecycleOwner = null;
                } else {
                    if (container != null && view.getParent() == null) {
                        container.addView(view);
                    }
                    onViewCreated(view, null);
                    viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
                }
                state = VIEW_CREATED;
            } else if (state == VIEW_CREATED) {
                onStart();
                state = STARTED;
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                viewEvent(Lifecycle.Event.ON_START);
            } else {
                onResume();
                state = RESUMED;
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                viewEvent(Lifecycle.Event.ON_RESUME);
            }
            if (childFragmentManager != null) {
                childFragmentManager.moveTo(state);
            }
        }
        while (state > target) {
            if (childFragmentManager != null) {
                childFragmentManager.moveTo(state - 1);
            }
            if (state == RESUMED) {
                viewEvent(Lifecycle.Event.ON_PAUSE);
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                onPause();
                state = STARTED;
            } else if (state == STARTED) {
                viewEvent(Lifecycle.Event.ON_STOP);
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                onStop();
                state = VIEW_CREATED;
            } else if (state == VIEW_CREATED) {
                viewEvent(Lifecycle.Event.ON_DESTROY);
                onDestroyView();
                if (view != null && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view = null;
                viewLifecycleOwner = null;
                state = CREATED;
            } else {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                onDestroy();
                if (viewModelStore != null) {
                    viewModelStore.clear();
                }
                onDetach();
                host = null;
                state = INITIALIZING;
            }
        }
    }

    private void viewEvent(Lifecycle.Event event) {
        if (viewLifecycleOwner != null) {
            viewLifecycleOwner.registry.handleLifecycleEvent(event);
        }
    }

    /** The lifecycle of this fragment's view: created with it and destroyed with it. */
    private static final class ViewLifecycleOwner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }
}
