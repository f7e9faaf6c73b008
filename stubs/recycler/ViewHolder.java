// Stands in for AndroidX RecyclerView.ViewHolder under the shrunk name the app's WifiViewHolder extends.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewHolder extends RecyclerView.ViewHolder {

    protected ViewHolder(View itemView) {
        super(itemView);
    }
}
