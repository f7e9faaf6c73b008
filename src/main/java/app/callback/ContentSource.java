/*
 * Declares access to clipped content: its description, data, link and content URIs, and clearing.
 */
package app.callback;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentSource {
    void clear();

    ClipDescription getDescription();

    Object getData();

    Uri getLinkUri();

    Uri getUri();
}
