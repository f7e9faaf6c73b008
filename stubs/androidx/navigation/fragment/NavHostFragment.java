// Stands in for AndroidX Navigation's NavHostFragment: hosts a NavController whose destinations are fragments swapped in its own container.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class NavHostFragment extends Fragment {
    private NavController navController;
    private int graphId;
    private boolean defaultNavHost;
    private final int containerId = View.generateViewId();

    /** Reads app:navGraph and app:defaultNavHost from the layout tag that declares this host. */
    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphId = attrs.getAttributeResourceValue(i, 0);
            } else if ("defaultNavHost".equals(attrs.getAttributeName(i))) {
                defaultNavHost = attrs.getAttributeBooleanValue(i, false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike AndroidX, savedInstanceState is never read, so the back stack is not restored
        // after recreation.
        navController = new NavController(requireContext());
        navController.setNavigator(new FragmentNavigator(requireContext(), getChildFragmentManager(), containerId));
        if (defaultNavHost) {
            // Back pops this host's back stack while it has more than its start destination.
            OnBackPressedCallback back = new OnBackPressedCallback(false) {
                @Override
                public void handleOnBackPressed() {
                    navController.popBackStack();
                }
            };
            navController.addBackStackListener(() -> back.setEnabled(navController.getBackStackSize() > 1));
            requireActivity().getOnBackPressedDispatcher().addCallback(this, back);
        }
        if (graphId != 0) {
            navController.setGraph(graphId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setId(containerId);
        Navigation.setViewNavController(view, navController);
        return view;
    }

    @Override
    public void onDestroyView() {
        Navigation.setViewNavController(getView(), null);
        super.onDestroyView();
    }

    public final NavController getNavController() {
        if (navController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()");
        }
        return navController;
    }

    /** The NavController of the nav host this fragment is in (or is). */
    public static NavController findNavController(Fragment fragment) {
        for (Fragment f = fragment; f != null; f = f.getParentFragment()) {
            if (f instanceof NavHostFragment) {
                return ((NavHostFragment) f).getNavController();
            }
        }
        View view = fragment.getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + fragment + " does not have a NavController set");
        }
        return Navigation.findNavController(view);
    }
}
