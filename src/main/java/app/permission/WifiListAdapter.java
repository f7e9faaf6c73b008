/*
 * RecyclerView adapter over a fixed array of names taken from a collection. Each row shows one
 * name, and its connect button gets an InviteClickListener bound to that row's position.
 */
package app.permission;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalor.earspy.R;
import com.seltalor.earspy.wifi.ReceiverPrepareFragment;

import recycler.ListAdapter;
import recycler.ViewHolder;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class WifiListAdapter extends ListAdapter {

    public final ReceiverPrepareFragment fragment;
    public final String[] names;

    public WifiListAdapter(ReceiverPrepareFragment fragment, Collection list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.fragment = fragment;
        // The collection is copied into a new String array, so later changes to it do not reach
        // the list; any non-String element makes toArray throw ArrayStoreException.
        Object[] array = list.toArray(new String[0]);
        String[] strArr = new String[array.length];
        System.arraycopy(array, 0, strArr, 0, array.length);
        this.names = strArr;
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        // The holder must be a WifiViewHolder, as onCreateViewHolder returns, and position indexes
        // names directly.
        View view = ((WifiViewHolder) viewHolder).itemView;
        ((TextView) view.findViewById(R.id.tv_name_wifi)).setText(this.names[position]);
        ((Button) view.findViewById(R.id.btn_connect)).setOnClickListener(new InviteClickListener(fragment, this, position));
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(recyclerView.getContext());
        // attachToRoot is false so that RecyclerView attaches the row itself.
        View viewInflate = layoutInflaterFrom.inflate(R.layout.item_rv_transmitter, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "from(parent.context).inf\u2026  false\n                )");
        return new WifiViewHolder(viewInflate);
    }

    @Override
    public final int getItemCount() {
        return this.names.length;
    }

}
