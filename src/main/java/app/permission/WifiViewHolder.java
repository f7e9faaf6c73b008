/*
 * View holder for one row of WifiListAdapter; it adds nothing to the base holder.
 */
package app.permission;

import android.view.View;

import recycler.ViewHolder;

public final class WifiViewHolder extends ViewHolder {

    protected WifiViewHolder(View view) {
        super(view);
    }

}
