// Stand-in for AndroidX Fragment's FragmentActivity: a fragment manager driven with this activity.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public class FragmentActivity extends ComponentActivity {
    private final FragmentManager fragmentManager = new FragmentManager(this);
    final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            fragmentManager.popBackStackImmediate();
        }
    };

    public FragmentActivity() {
        getOnBackPressedDispatcher().addCallback(backCallback);
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager.moveTo(Fragment.VIEW_CREATED);
    }

    /** A {@code <fragment>} tag in a layout becomes a FragmentContainerView holding that fragment. */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Here the tag yields a container holding the fragment's view; AndroidX puts the
        // fragment's own view in the tag's place.
        if ("fragment".equals(name)) {
            return new FragmentContainerView(context, attrs);
        }
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragmentManager.executePendingTransactions();
        fragmentManager.moveTo(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        fragmentManager.executePendingTransactions();
        fragmentManager.moveTo(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        fragmentManager.moveTo(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        fragmentManager.moveTo(Fragment.VIEW_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.moveTo(Fragment.INITIALIZING);
        super.onDestroy();
    }
}
