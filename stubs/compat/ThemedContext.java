// Stands in for appcompat's ContextThemeWrapper; hands on to the platform one.
package compat;

import android.content.Context;

public class ThemedContext extends android.view.ContextThemeWrapper {
    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }
}
