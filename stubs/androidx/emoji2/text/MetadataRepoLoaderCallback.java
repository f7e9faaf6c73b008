// Stands in for emoji2's EmojiCompat.MetadataRepoLoaderCallback (R8 merged it into a Play-internal
// class; only the emoji2 loader callback is used here).
package androidx.emoji2.text;

public class MetadataRepoLoaderCallback {
}
