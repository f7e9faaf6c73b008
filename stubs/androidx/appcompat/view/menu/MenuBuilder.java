// Stands in for appcompat's MenuBuilder: the menu of an action mode, its default show-as-action and its callback.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;

public class MenuBuilder {
    public final Context context;
    public int mDefaultShowAsAction;
    public Callback mCallback;

    public MenuBuilder(Context context) {
        this.context = context;
    }

    // Stands in for appcompat's MenuBuilder.Callback.
    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }
}
