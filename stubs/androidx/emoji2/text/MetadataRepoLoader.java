// Stands in for emoji2's EmojiCompat.MetadataRepoLoader.
package androidx.emoji2.text;

import com.google.android.gms.internal.measurement.l4_2;

public interface MetadataRepoLoader {
    void load(l4_2 loaderCallback);
}
