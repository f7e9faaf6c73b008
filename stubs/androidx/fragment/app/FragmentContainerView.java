// Stand-in for AndroidX Fragment's FragmentContainerView: a FrameLayout that adds the fragment named
// by android:name (or class) to its activity's fragment manager, with itself as the container.
package androidx.fragment.app;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public FragmentContainerView(Context context) {
        super(context);
    }

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String name = attrs.getAttributeValue(ANDROID, "name");
        if (name == null) {
            name = attrs.getAttributeValue(null, "class");
        }
        FragmentActivity activity = findActivity(context);
        if (name == null || activity == null) {
            return;
        }
        if (getId() == NO_ID) {
            throw new IllegalStateException("FragmentContainerView must have an android:id to add Fragment " + name);
        }
        // A new fragment is added every time here; AndroidX first reuses one already found for
        // this container's id.
        Fragment fragment;
        try {
            fragment = (Fragment) context.getClassLoader().loadClass(name).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + name, e);
        }
        fragment.onInflate(context, attrs, null);
        fragment.container = this;
        activity.getSupportFragmentManager().beginTransaction()
                .add(getId(), fragment, attrs.getAttributeValue(ANDROID, "tag"))
                .commitNowAllowingStateLoss();
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
