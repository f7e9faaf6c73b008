// Stands in for emoji2's EmojiCompat.MetadataRepoLoader.
package androidx.emoji2.text;

public interface MetadataRepoLoader {
    void load(MetadataRepoLoaderCallback loaderCallback);
}
