// Stands in for appcompat's MenuBuilder.Callback (s = onMenuItemSelected, c = onMenuModeChange).
package i;

import android.view.MenuItem;

public interface m_2 {
    boolean s(o_2 menu, MenuItem item);

    void c(o_2 menu);
}
