// Stands in for emoji2's EmojiCompat.MetadataRepoLoader (a = load).
package androidx.emoji2.text;

import com.google.android.gms.internal.measurement.l4_2;

public interface l_2 {
    void a(l4_2 loaderCallback);
}
