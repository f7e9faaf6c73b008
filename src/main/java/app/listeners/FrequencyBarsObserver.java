/*
 * Turns an integer level from observed LiveData into eight bar images. Level 0 sets every bar to
 * the empty drawable, and a level n from 1 to 8 fills only bar n. A step never touches the bars
 * below it, so a full meter depends on levels arriving in rising order after a 0. For example, 0,
 * 1, 2, 3 leaves bars one to three filled, while 0 then 3 fills only the third. Both kind branches
 * apply the same mapping.
 */
package app.listeners;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.seltalor.earspy.R;
import com.seltalor.earspy.hearingTest.HearingTestNoHeadphonesFragment;
import com.seltalor.earspy.hearingTest.HearingTestSecondFragment;

// ---------------------------------------------------------------------------
// FrequencyBarsObserver
// ---------------------------------------------------------------------------
/** Fills the frequency bars up to the observed level; level 0 empties all of them. */
public final class FrequencyBarsObserver implements Observer {

    /**
     * Chooses between the no-headphones screen (0) and the second-test screen (any other value);
     * the two branches behave the same.
     */
    public final int kind;
    /**
     * Bars in level order: bar1 is filled by level 1, and so on up to bar8 for level 8.
     */
    public final ImageView bar1;
    public final ImageView bar2;
    public final ImageView bar3;
    public final ImageView bar4;
    public final ImageView bar5;
    public final ImageView bar6;
    public final ImageView bar7;
    public final ImageView bar8;

    public FrequencyBarsObserver(ImageView bar1, ImageView bar2, ImageView bar3, ImageView bar4,
                                  ImageView bar5, ImageView bar6, ImageView bar7, ImageView bar8, int kind) {
        this.kind = kind;
        this.bar1     = bar1;
        this.bar2     = bar2;
        this.bar3     = bar3;
        this.bar4     = bar4;
        this.bar5     = bar5;
        this.bar6     = bar6;
        this.bar7     = bar7;
        this.bar8     = bar8;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {

            case 0: { // NoHeadphones freq bars
                // Switching on the unboxed Integer means a null value throws NullPointerException;
                // values below 0 or above 8 reach default and leave every bar as it was.
                Integer state = (Integer) value;
                switch (state) {
                    // Level 0 is the reset: it clears all eight bars so a new climb can start from
                    // empty.
                    case 0: bar1.setImageResource(R.drawable.freq_empty);
                        bar2.setImageResource(R.drawable.freq_empty);
                        bar3.setImageResource(R.drawable.freq_empty);
                        bar4.setImageResource(R.drawable.freq_empty);
                        bar5.setImageResource(R.drawable.freq_empty);
                        bar6.setImageResource(R.drawable.freq_empty);
                        bar7.setImageResource(R.drawable.freq_empty);
                        bar8.setImageResource(R.drawable.freq_empty);
                        break;
                    case 1: bar1.setImageResource(R.drawable.freq_fill); break;
                    case 2: bar2.setImageResource(R.drawable.freq_fill); break;
                    case 3: bar3.setImageResource(R.drawable.freq_fill); break;
                    case 4: bar4.setImageResource(R.drawable.freq_fill); break;
                    case 5: bar5.setImageResource(R.drawable.freq_fill); break;
                    case 6: bar6.setImageResource(R.drawable.freq_fill); break;
                    case 7: bar7.setImageResource(R.drawable.freq_fill); break;
                    case 8: bar8.setImageResource(R.drawable.freq_fill); break;
                    default: break;
                }
                break;
            }
            // Same mapping as case 0, applied to the second test's bars.
            default: { // SecondTest freq bars
                Integer state = (Integer) value;
                switch (state) {
                    case 0: bar1.setImageResource(R.drawable.freq_empty);
                        bar2.setImageResource(R.drawable.freq_empty);
                        bar3.setImageResource(R.drawable.freq_empty);
                        bar4.setImageResource(R.drawable.freq_empty);
                        bar5.setImageResource(R.drawable.freq_empty);
                        bar6.setImageResource(R.drawable.freq_empty);
                        bar7.setImageResource(R.drawable.freq_empty);
                        bar8.setImageResource(R.drawable.freq_empty);
                        break;
                    // A repeated level sets the same fill again and changes nothing visible.
                    case 1: bar1.setImageResource(R.drawable.freq_fill); break;
                    case 2: bar2.setImageResource(R.drawable.freq_fill); break;
                    case 3: bar3.setImageResource(R.drawable.freq_fill); break;
                    case 4: bar4.setImageResource(R.drawable.freq_fill); break;
                    case 5: bar5.setImageResource(R.drawable.freq_fill); break;
                    case 6: bar6.setImageResource(R.drawable.freq_fill); break;
                    case 7: bar7.setImageResource(R.drawable.freq_fill); break;
                    case 8: bar8.setImageResource(R.drawable.freq_fill); break;
                    default: break;
                }
                break;
            }
        }
    }
}
