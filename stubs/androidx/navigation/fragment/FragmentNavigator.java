// Stands in for AndroidX Navigation's FragmentNavigator: shows a destination as a new fragment, with its arguments, in the host's container.
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigator;

public class FragmentNavigator extends Navigator {
    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentNavigator(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    @Override
    public void navigate(NavDestination destination, Bundle args) {
        Fragment fragment;
        try {
            fragment = (Fragment) context.getClassLoader().loadClass(destination.getClassName())
                    .getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + destination.getClassName(), e);
        }
        fragment.setArguments(args);
        // Unlike AndroidX, nothing goes on the fragment back stack here.
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }
}
