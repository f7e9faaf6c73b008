package intro;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltalor.earspy.R;

/**
 * The onboarding pages, one layout each; the page dots (layout_1, layout_2) match their count.
 */
public final class OnboardingPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The page order is the order here. Adding a page also needs a matching dot in the layout.
     */
    public static final int[] PAGES = {R.layout.fragment_onboarding_1, R.layout.fragment_onboarding_2};

    public final Activity activity;

    public OnboardingPagerAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(activity).inflate(PAGES[viewType], parent, false);
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so onCreateViewHolder inflates PAGES[position] and
        // nothing needs binding later.
        return position;
    }

    @Override
    public int getItemCount() {
        return PAGES.length;
    }
}
